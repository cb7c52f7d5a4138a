/*
 * Holds the login result: a top-level stoken string and an rsl object carrying msg.
 */
package com.jalvozo.smartsecurity.bean;

/**
 * 旧登录接口返回：stoken 和 rsl.msg（ok / error / error2）
 */
public class LoginBean {

    private String stoken;
    /**
     * rsl is null when absent, so reading the message needs a null check on getRsl() first.
     */
    private RslBean rsl;

    public String getStoken() {
        return stoken;
    }

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
