/*
 * Holds a code, an stoken string, a fromUrl string and an RslBean of nine string fields, each
 * behind a plain getter and setter. No field is checked or derived. Every field starts as null
 * until its setter runs, and the class does not implement Parcelable.
 */
package com.jalvozo.smartsecurity.bean;

public class RspFromCallBean {

    private RslBean rsl;
    /**
     * stoken lives on the outer object while RslBean has its own token field. The two are
     * separate, and nothing copies one into the other.
     */
    private String stoken;
    private String fromUrl;
    private String code;

    public RslBean getRsl() {
        return rsl;
    }

    public void setRsl(RslBean rsl) {
        this.rsl = rsl;
    }

    public String getStoken() {
        return stoken;
    }

    public void setStoken(String stoken) {
        this.stoken = stoken;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Nested holder whose fields are all strings. Values such as roomID or type are kept as text,
     * so any numeric use needs parsing by the caller.
     */
    public static class RslBean {

        private String token;
        private String fromid;
        private String fromName;
        private String type;
        private String pushtype;
        private String createName;
        private String hangType;
        private String roomID;
        private String sendMess;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getFromid() {
            return fromid;
        }

        public void setFromid(String fromid) {
            this.fromid = fromid;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPushtype() {
            return pushtype;
        }

        public void setPushtype(String pushtype) {
            this.pushtype = pushtype;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getHangType() {
            return hangType;
        }

        public void setHangType(String hangType) {
            this.hangType = hangType;
        }

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public String getSendMess() {
            return sendMess;
        }

        public void setSendMess(String sendMess) {
            this.sendMess = sendMess;
        }
    }
}
