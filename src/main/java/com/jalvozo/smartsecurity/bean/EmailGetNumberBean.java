/*
 * Three int counters, groupNum, recentNum and recipientNum, each with a getter and setter. Each
 * starts at 0 and holds whatever value was last set.
 */
package com.jalvozo.smartsecurity.bean;

public class EmailGetNumberBean {
    private int groupNum;
    private int recentNum;
    private int recipientNum;

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public int getRecentNum() {
        return recentNum;
    }

    public void setRecentNum(int recentNum) {
        this.recentNum = recentNum;
    }

    public int getRecipientNum() {
        return recipientNum;
    }

    public void setRecipientNum(int recipientNum) {
        this.recipientNum = recipientNum;
    }
}
