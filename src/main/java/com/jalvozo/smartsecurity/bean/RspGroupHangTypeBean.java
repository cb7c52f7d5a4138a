/*
 * Flat read-only holder of five strings with no nesting; with no setters, its fields are set only
 * by reflection.
 */
package com.jalvozo.smartsecurity.bean;

public class RspGroupHangTypeBean {

    private String hangType;
    private String pushtype;
    private String isOwner;
    private String roomID;
    private String token;

    public String getHangType() {
        return hangType;
    }

    public String getPushtype() {
        return pushtype;
    }

    /**
     * A String, not a boolean, so a caller must compare its text.
     */
    public String getIsOwner() {
        return isOwner;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getToken() {
        return token;
    }
}
