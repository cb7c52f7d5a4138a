/*
 * Read-only holder of one result under data; id and state are ints that read 0 when absent, so a
 * real 0 cannot be told apart from a missing value.
 */
package com.jalvozo.smartsecurity.bean;

public class RspInspectResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String textMessage;
        private String operateTime;
        private int state;

        public int getId() {
            return id;
        }

        public String getTextMessage() {
            return textMessage;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public int getState() {
            return state;
        }
    }
}
