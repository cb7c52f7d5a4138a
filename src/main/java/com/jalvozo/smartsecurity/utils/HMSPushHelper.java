/*
 * Holds a single shared instance whose getHMSToken has an empty body, so calling it has no effect.
 */
package com.jalvozo.smartsecurity.utils;

import android.app.Activity;

/**
 * 华为推送：只在带 HMS 的华为机上取推送令牌；本机没有 HMS，无令牌可取
 */
public class HMSPushHelper {
    private static final HMSPushHelper instance = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return instance;
    }

    public void getHMSToken(Activity activity) {
    }
}
