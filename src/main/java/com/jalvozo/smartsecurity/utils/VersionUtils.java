/*
 * Returns true only when both the running system and the app's targetSdkVersion are at least 29;
 * either one below gives false.
 */
package com.jalvozo.smartsecurity.utils;

import android.content.Context;
import android.os.Build;

/**
 * 是否按 Android Q（29）的分区存储运行：系统与应用的目标版本都到 29
 */
public class VersionUtils {

    public static boolean isTargetQ(Context context) {
        return Build.VERSION.SDK_INT >= 29 && context.getApplicationInfo().targetSdkVersion >= 29;
    }
}
