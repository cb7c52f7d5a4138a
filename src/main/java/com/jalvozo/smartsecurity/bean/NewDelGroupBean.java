/*
 * Carries only an int status, which is 0 when never filled.
 */
package com.jalvozo.smartsecurity.bean;

public class NewDelGroupBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
