/*
 * Logs through android.util.Log; String.valueOf turns a null message, such as a null exception
 * message, into the text "null".
 */
package android.ys.com.monitor_util.util;

import android.util.Log;

public class LogTools {

    public static void addLogE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void addLogI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
