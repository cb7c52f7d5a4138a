/*
 * Serializable record of one robot: preset name and controller strings, a number, an id and a
 * connection flag, with plain setters and getters. The two constructors differ only in whether the
 * connection flag is set; the two-argument one leaves it false.
 */
package com.jalvozo.smartsecurity.bean;

import java.io.Serializable;

public class RobotInformationBean implements Serializable {
    //将Serializable 该类可序列化
    //名字
    private String mName = "小勇";
    //控制者
    private String mControll = "无";
    //编号
    private String mRobotNum ;

    private String mRobotId ;
    //连接状态
    private boolean mConnectionFlag;

    /**
     * Leaves mConnectionFlag at false and keeps the preset name and controller until setName or
     * setControll replaces them.
     */
    public RobotInformationBean(String mRobotNum, String mRobotId) {

        this.mRobotNum = mRobotNum;
        this.mRobotId = mRobotId;
    }

    public RobotInformationBean(String mRobotNum, String mRobotId, boolean mConnectionFlag) {

        this.mRobotNum = mRobotNum;
        this.mRobotId = mRobotId;
        this.mConnectionFlag = mConnectionFlag;
    }

    /**
     * Replaces the preset name; null is accepted and then returned by getName.
     */
    public void setName(String mName) {
        this.mName = mName;
    }

    public void setControll(String mControll) {
        this.mControll = mControll;
    }

    public void setRobotNum(String mRobotNum) {
        this.mRobotNum = mRobotNum;
    }

    public String getName() {
        return mName;
    }

    public String getControll() {
        return mControll;
    }

    public String getRobotNum() {
        return mRobotNum;
    }

    public String getRobotId() {
        return mRobotId;
    }

    public void setRobotId(String mRobotId) {
        this.mRobotId = mRobotId;
    }

    public boolean isConnectionFlag() {
        return mConnectionFlag;
    }

    public void setConnectionFlag(boolean mConnectionFlag) {
        this.mConnectionFlag = mConnectionFlag;
    }
}
