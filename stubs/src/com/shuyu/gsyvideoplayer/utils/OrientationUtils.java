// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): turns the activity between portrait and landscape on
// request and keeps which one it is (isLand 1); no sensor, so auto-rotation settings do nothing.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private int isLand;

    /**
     * The player argument is ignored here, whereas the library keeps it.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    public int getIsLand() {
        return isLand;
    }

    public void resolveByClick() {
        isLand = isLand == 0 ? 1 : 0;
        activity.setRequestedOrientation(isLand == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (isLand == 1) resolveByClick();
    }
}
