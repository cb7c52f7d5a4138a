/*
 * Static helper that reads the running app's version name from the package manager. The private
 * constructor stops anyone from creating an instance.
 */
package com.bradanex.vvroom.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersions {
    private AppVersions() {
    }

    /**
     * The app's versionName, or "" when the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
