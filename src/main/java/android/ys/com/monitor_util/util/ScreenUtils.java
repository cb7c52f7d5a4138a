/*
 * Stores the display size in pixels as it was when init ran; both fields stay 0 until then and do
 * not follow a later rotation.
 */
package android.ys.com.monitor_util.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int screenWidth;
    public static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
