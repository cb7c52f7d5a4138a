/*
 * Holds a single int status, reading 0 if the field is missing.
 */
package com.jalvozo.smartsecurity.bean;

public class NewCreateGroupBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
