/*
 * Holds a group call record as eleven String fields, each read and written through a plain getter
 * and setter with no checks, conversion or defaults, so any field never set reads back as null.
 * Three of the fields, createName, hangType and type, share their names with RspHangTypeBean,
 * which carries only those three.
 */
package com.jalvozo.smartsecurity.bean;

public class RspGroupCallBean {

    /**
     * No field is final and nothing is validated, so every instance is fully mutable and a caller
     * must be ready for null from any getter.
     */
    private String groupid;
    private String callType;
    private String createName;
    private String fromName;
    private String fromid;
    private String hangType;
    private String pushtype;
    private String type;
    private String token;
    private String roomID;
    private String fromUsername;

    /**
     * The accessor pairs are not in field order; callType's pair comes first even though groupid
     * is declared first.
     */
    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public void setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public String getHangType() {
        return hangType;
    }

    public void setHangType(String hangType) {
        this.hangType = hangType;
    }

    public String getPushtype() {
        return pushtype;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getToken() {
        return token;
    }

    /**
     * Stores whatever is passed, null included, and getToken returns that same reference
     * unchanged.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
