/*
 * Flat read-only pair of strings; banned is text, not a boolean.
 */
package com.jalvozo.smartsecurity.bean;

public class RspNotGroupSpeakBean {

    private String fromUsername;
    private String banned;

    public String getFromUsername() {
        return fromUsername;
    }

    public String getBanned() {
        return banned;
    }
}
