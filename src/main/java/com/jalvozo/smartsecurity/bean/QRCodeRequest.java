/*
 * Request value holding either a user id with an int type, or a record id, sign type, check radius
 * and coordinate string, each group filled by one of the two constructors. String getters and
 * setters turn null into "".
 */
package com.jalvozo.smartsecurity.bean;

/**
 * 可以转成二维码的请求类
 */
public class QRCodeRequest {

    private String userId;

    /**
     * Starts at -1, and only the two-argument constructor or setType changes it, so a request
     * built by the four-argument constructor reports -1.
     */
    private int type=-1;

    private String recordId;
    private String signType;
    private String checkRadius;
    private String lngLnt;

    /**
     * Stores userId unchanged, even null, unlike setUserId; getUserId still returns "" for null.
     */
    public QRCodeRequest(String userId,int type){
        this.userId=userId;
        this.type=type;
    }

    public QRCodeRequest(String recordId, String signType, String checkRadius, String lngLnt) {
        this.recordId = recordId;
        this.signType = signType;
        this.checkRadius = checkRadius;
        this.lngLnt = lngLnt;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId==null?"":userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRecordId() {
        return recordId==null?"":recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId==null?"":recordId;
    }

    public String getSignType() {
        return signType==null?"":signType;
    }

    public void setSignType(String signType) {
        this.signType = signType==null?"":signType;
    }

    public String getCheckRadius() {
        return checkRadius==null?"":checkRadius;
    }

    public void setCheckRadius(String checkRadius) {
        this.checkRadius = checkRadius==null?"":checkRadius;
    }

    public String getLngLnt() {
        return lngLnt==null?"":lngLnt;
    }

    public void setLngLnt(String lngLnt) {
        this.lngLnt = lngLnt==null?"":lngLnt;
    }
}
