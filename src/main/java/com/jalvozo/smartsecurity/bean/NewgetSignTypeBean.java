/*
 * Wraps a status and a data object holding one int signType; getData() returns null when data is
 * missing.
 */
package com.jalvozo.smartsecurity.bean;

public class NewgetSignTypeBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int signType;

        public int getSignType() {
            return signType;
        }
    }
}
