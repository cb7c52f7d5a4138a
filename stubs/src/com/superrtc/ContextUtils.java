// Stand-in for Easemob's com.superrtc.ContextUtils: holds the application context that the IM SDK's
// initialisation hands it.
package com.superrtc;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
