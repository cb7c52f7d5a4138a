/*
 * Flags a click as a repeat when the same view id was clicked less than 1000 ms before: id 5
 * clicked at 0 ms and again at 800 ms is a repeat.
 */
package com.jalvozo.smartsecurity.utils;

/**
 * 防连点：同一个控件一秒内再点算作重复
 */
public class ButtonUtils {
    private static long lastClickTime;
    private static int lastViewId;

    public static boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < 1000;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
