/*
 * A generic server reply: a success flag, a message and a payload of type T, with plain getters
 * and setters.
 */
package com.ksyun.player.now.model;

public class BaseServerRes<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
