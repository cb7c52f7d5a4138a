/*
 * Holds one rsl result with an int success code, 0 when absent, and a msg string; neither has a
 * setter.
 */
package com.jalvozo.smartsecurity.bean;

public class KnowledStratTestBean {
    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {
        private int success;
        private String msg;

        public int getSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
