/*
 * Carries a single string code, which is null when the response omits it.
 */
package com.jalvozo.smartsecurity.bean;

public class NoticeSendBackBean {

    private String code;

    public String getCode() {
        return code;
    }
}
