// Stand-in for HelloDaemon's IntentWrapper (com.xdandroid.hellodaemon): asks for the app to be kept alive by
// opening the system's battery-optimisation settings, where the device has that screen.
package com.xdandroid.hellodaemon;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class IntentWrapper {
    /**
     * reason is ignored here, whereas the library shows it in a dialog before opening any settings
     * screen.
     */
    public static void whiteListMatters(Activity activity, String reason) {
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
