/*
 * A flat record of five strings, fromid, fromName, createName, roomID and hangType, with getters
 * only, no nested types, and null for any field never filled.
 */
package com.jalvozo.smartsecurity.bean;

public class NewGetCallPushBean {

    private String fromid;
    private String fromName;
    private String createName;
    private String roomID;
    private String hangType;

    public String getFromid() {
        return fromid;
    }

    public String getFromName() {
        return fromName;
    }

    public String getCreateName() {
        return createName;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getHangType() {
        return hangType;
    }
}
