/*
 * Carries a single string rsl, which is null when the response omits it.
 */
package com.jalvozo.smartsecurity.bean;

public class OutAccountBean {

    private String rsl;

    public String getRsl() {
        return rsl;
    }
}
