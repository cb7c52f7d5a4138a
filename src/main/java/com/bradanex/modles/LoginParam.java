/*
 * Plain holder for a room login: room id, password and nickname, each null until set and stored
 * without checks.
 */
package com.bradanex.modles;

public class LoginParam {
    private String room_id;
    private String password;
    private String nickName;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
