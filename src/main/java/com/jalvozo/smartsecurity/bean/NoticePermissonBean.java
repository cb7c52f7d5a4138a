/*
 * Wraps a single boolean rsl, which is false when the response omits it.
 */
package com.jalvozo.smartsecurity.bean;

public class NoticePermissonBean {

    private boolean rsl;

    public boolean getRsl() {
        return rsl;
    }
}
