/*
 * Holds only the int status of a response, which is 0 when absent.
 */
package com.jalvozo.smartsecurity.bean;

public class NewUpdateGroupContentBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
