/*
 * Read-only nesting of rsl with success and msg; success is a String, not a boolean, so callers
 * compare its text.
 */
package com.jalvozo.smartsecurity.bean;

public class SginSuccessBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private String success;
        private String msg;

        public String getSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
