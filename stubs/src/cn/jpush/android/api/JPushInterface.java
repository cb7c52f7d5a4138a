// Stand-in for JPush's client API (cn.jpush.android.api.JPushInterface): the push service can't be had here.
// It keeps this device's registration id in memory; only the members the app calls.
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {
    private static String registrationId;

    public static synchronized String getRegistrationID(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
        return registrationId;
    }
}
