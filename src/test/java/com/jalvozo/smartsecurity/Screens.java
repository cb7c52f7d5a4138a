/*
 * Helpers through which the tests act on screens under Robolectric. start builds and sets up an
 * activity, type and click act on views by id, and every step that can post work ends by idling
 * the main looper so that posted callbacks run before the next assertion. waitFor bridges to
 * network answers by idling and polling a condition for up to 15 seconds. settle uses waitFor on
 * OkGo's OkHttp dispatcher. nextStarted and toast read back what the app launched or showed.
 */
package com.jalvozo.smartsecurity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do on screens: start them, type, click, and wait for the platform server's answers. */
public final class Screens {

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through creation to a resumed, visible state. The idle that
        // follows runs anything it posted to the main looper.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** The next screen the app started (from any activity or the application), or null. */
    public static Intent nextStarted() {
        // Robolectric removes the intent it returns, so repeated calls walk through started
        // screens in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        // The deadline is wall-clock time. Before each check the looper is idled so that callbacks
        // posted by network threads run, then the loop sleeps 20 ms.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition or from sleep are wrapped with the description. An
            // AssertionError thrown by the condition is not an Exception and passes through
            // unchanged.
            throw new AssertionError(what, e);
        }
        // The last toast is included because the app usually reports a refused request that way.
        fail("timed out waiting for " + what + "; last toast: " + toast());
    }

    /** Waits until the app has no request in flight and its answers have been handled on the main thread. */
    public static void settle() {
        final Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Both running and queued calls must be zero. The final idle runs answers posted to the
        // main thread after the last call finished.
        waitFor("requests", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** The text of the latest toast; utilcode's ToastUtils shows it in a view of its own. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // Robolectric's text is null for a toast built around its own view. In that case the first
        // TextView in that view is used, and with no toast at all the result is null.
        return text != null || toast == null ? text : textIn(toast.getView());
    }

    /**
     * Depth-first search in child order; returns the first TextView's text, or null when the tree
     * holds none.
     */
    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
