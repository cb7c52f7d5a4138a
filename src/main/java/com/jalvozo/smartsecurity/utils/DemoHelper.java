/*
 * Wraps the EMClient singleton: init hands it the context, and logout forwards the device-token
 * flag and the callback unchanged.
 */
package com.jalvozo.smartsecurity.utils;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 环信：应用启动时初始化，退出登录时登出
 */
public class DemoHelper {
    private static final DemoHelper instance = new DemoHelper();

    public static DemoHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        EMClient.getInstance().init(context);
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
