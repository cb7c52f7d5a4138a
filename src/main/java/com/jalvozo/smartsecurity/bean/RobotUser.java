/*
 * Lower-cases the username before passing it to EaseUser; a null username throws
 * NullPointerException.
 */
package com.jalvozo.smartsecurity.bean;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
