/*
 * A chat message model with a sender name and the text. The empty constructor and the setters
 * allow filling it field by field; the two-argument constructor sets both at once.
 */
package com.bradanex.vvroom.modles;

public class VVChatMsg {
    private String userName;
    private String text;

    public VVChatMsg() {
    }

    public VVChatMsg(String userName, String text) {
        this.userName = userName;
        this.text = text;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
