// Stand-in for the whiteboard library's EventBus (com.github.guanpy.library): objects registered here get each
// posted event name through their @ReceiveEvents(name = ...) methods, on the main thread.
package com.github.guanpy.library;

import android.os.Handler;
import android.os.Looper;

import com.github.guanpy.library.ann.ReceiveEvents;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();

    public static void registerAnnotatedReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unregisterAnnotatedReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    public static void postEvent(final String name) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> postEvent(name));
            return;
        }
        for (Object receiver : receivers) {
            for (Method method : receiver.getClass().getMethods()) {
                ReceiveEvents events = method.getAnnotation(ReceiveEvents.class);
                if (events != null && events.name().equals(name)) {
                    try {
                        method.invoke(receiver);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
