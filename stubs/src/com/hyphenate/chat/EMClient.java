// Stand-in for Easemob's IM client (com.hyphenate.chat.EMClient): the IM server can't be had, so sign-in always
// succeeds and groups and conversations are kept in memory. Call results arrive on a worker thread, as the SDK's do.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.superrtc.ContextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        ContextUtils.initialize(context);
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void login(final String userName, String password, final EMCallBack callback) {
        async(new Runnable() {
            @Override
            public void run() {
                currentUser = userName;
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                callback.onSuccess();
            }
        });
    }

    /**
     * unbindToken is ignored; Easemob uses it to unbind the device's push token on the server
     * while signing out.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        async(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                groupManager.clear();
                callback.onSuccess();
            }
        });
    }

    static void async(Runnable task) {
        Thread thread = new Thread(task, "EMClient");
        thread.setDaemon(true);
        thread.start();
    }
}
