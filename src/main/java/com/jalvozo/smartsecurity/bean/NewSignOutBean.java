/*
 * Holds a status, a message and data; the post inside data is typed Object, so its runtime type
 * depends on the deserializer and callers must check it before casting.
 */
package com.jalvozo.smartsecurity.bean;

public class NewSignOutBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private Object post;

        public Object getPost() {
            return post;
        }
    }
}
