/*
 * Nests one message string under rsl, so check getRsl() for null before calling getMsg().
 */
package com.jalvozo.smartsecurity.bean;

public class PostConmmitBean {

    private RslBean rsl;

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
