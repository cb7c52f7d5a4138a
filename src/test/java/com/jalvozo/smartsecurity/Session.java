package com.jalvozo.smartsecurity;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

import platform.Store;
import platform.TestPlatform;

/** A signed-in user, as the login screen leaves it: the server holds the token, the app keeps it. */
public final class Session {

    public static String signIn(String userId, String loginName, String password) {
        String token = "eyJ.test" + UUID.randomUUID();
        TestPlatform.store().insert("tokens", Store.row("token", token, "userId", userId));
        SPUtils.getInstance().put("token", token);
        SPUtils.getInstance().put("key_username", loginName);
        SPUtils.getInstance().put("key_pwd", password);
        return token;
    }

    /** The seed user 100 (zhangwei). */
    public static String signIn() {
        return signIn("100", "zhangwei", "123456");
    }
}
