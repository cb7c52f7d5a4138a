/*
 * Holds a status and a DataBean with three strings, jpushMsgCode, roomId and token; roomId is a
 * String here while other beans keep room ids as ints.
 */
package com.jalvozo.smartsecurity.bean;

public class NewCallUserBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String jpushMsgCode;
        private String roomId;
        private String token;

        public String getJpushMsgCode() {
            return jpushMsgCode;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getToken() {
            return token;
        }
    }
}
