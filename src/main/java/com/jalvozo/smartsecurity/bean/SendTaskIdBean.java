/*
 * Carries dataId, dataType, state and orgNumber as Strings. Both the setters and the getters turn
 * null into "". The setters keep a set field from holding null, and the getters cover fields that
 * were never set at all.
 */
package com.jalvozo.smartsecurity.bean;

public class SendTaskIdBean {

    private String dataId;//某种类型的任务id
    private String dataType;//某种任务类型
    private String state;//某种任务的状态
    private String orgNumber;

    public String getDataId() {
        return dataId == null ? "" : dataId;
    }

    public void setDataId(String dataId) {
        // Passing null here stores "", so a later getDataId returns "" even without its own check.
        this.dataId = dataId == null ? "" : dataId;
    }

    public String getDataType() {
        return dataType == null ? "" : dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType == null ? "" : dataType;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state == null ? "" : state;
    }

    public String getOrgNumber() {
        return orgNumber == null ? "" : orgNumber;
    }

    public void setOrgNumber(String orgNumber) {
        this.orgNumber = orgNumber == null ? "" : orgNumber;
    }
}
