/*
 * Read-only holder for a reply whose rsl object carries a room ID, a token and a jpushMsgCode
 * string; unset fields read as null.
 */
package com.jalvozo.smartsecurity.bean;

public class RspGetRoomIdBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private String jpushMsgCode;
        private String roomID;
        private String token;

        public String getJpushMsgCode() {
            return jpushMsgCode;
        }

        public String getRoomID() {
            return roomID;
        }

        public String getToken() {
            return token;
        }
    }
}
