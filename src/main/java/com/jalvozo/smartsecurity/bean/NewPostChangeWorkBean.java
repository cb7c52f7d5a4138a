/*
 * Holds a status, a message and a data object whose only value is content text; data may be null,
 * so check getData() before getContent().
 */
package com.jalvozo.smartsecurity.bean;

public class NewPostChangeWorkBean {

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

        private String content;

        public String getContent() {
            return content;
        }
    }
}
