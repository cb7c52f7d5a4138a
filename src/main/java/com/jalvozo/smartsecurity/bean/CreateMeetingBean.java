/*
 * A read-only pair of an int status and a String message, which default to 0 and null.
 */
package com.jalvozo.smartsecurity.bean;

public class CreateMeetingBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
