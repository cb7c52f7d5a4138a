/*
 * Carries only the int status of a response, which reads 0 when absent.
 */
package com.jalvozo.smartsecurity.bean;

public class NewHangOnOrUpBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
