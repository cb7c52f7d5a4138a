// Stand-in for JPush's client API (cn.jpush.android.api.JPushInterface): the push service can't be had here.
// It keeps this device's registration id and alias in memory; push() is the service's side: a push sent to the
// stand-in reaches the app as JPush delivers it, a broadcast to the app's own package with JPush's action and extras.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String registrationId;
    private static String alias;

    public static void init(Context context) {
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(context)));
    }

    public static synchronized String getRegistrationID(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
        return registrationId;
    }

    /**
     * The alias is stored at once and sequence is ignored. JPush sets aliases asynchronously and
     * reports the result, with that sequence, to the app's JPushMessageReceiver.
     */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /**
     * Sends a push to the devices under toAlias (null: to every device). A custom message (ACTION_MESSAGE_RECEIVED)
     * carries text as EXTRA_MESSAGE, a notification (ACTION_NOTIFICATION_RECEIVED / _OPENED) as EXTRA_ALERT; title
     * goes in EXTRA_TITLE and the JSON extras in EXTRA_EXTRA. Returns whether this device got it.
     */
    public static boolean push(Context context, String toAlias, String action, String title, String text, String extrasJson) {
        synchronized (JPushInterface.class) {
            if (toAlias != null && !toAlias.equals(alias)) {
                return false;
            }
        }
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra(ACTION_MESSAGE_RECEIVED.equals(action) ? EXTRA_MESSAGE : EXTRA_ALERT, text)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_EXTRA, extrasJson);
        context.sendBroadcast(intent);
        return true;
    }
}
