/*
 * Carries only an int status, which reads 0 when it was never set.
 */
package com.jalvozo.smartsecurity.bean;

public class BaseBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
