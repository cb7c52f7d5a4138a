/*
 * Wraps a status and a data object whose only value is a nickname, so check getData() for null
 * before calling getNickname().
 */
package com.jalvozo.smartsecurity.bean;

public class NewLoginHxBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
