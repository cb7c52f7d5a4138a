/*
 * Holds only a status and a string data; getData() returns null when the response carries no data.
 */
package com.jalvozo.smartsecurity.bean;

/**
 * 新登录接口返回：status 200 时 data 是 JWT 令牌，40001 为用户名或密码错误
 */
public class NewLoginBean {

    private int status;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
