/*
 * Holds only an int status, which reads as 0 when absent.
 */
package com.jalvozo.smartsecurity.bean;

public class NewAddMemberBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
