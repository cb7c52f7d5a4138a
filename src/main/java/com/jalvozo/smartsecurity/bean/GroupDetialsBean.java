/*
 * An int status plus a list of group details, each with an int maxusers, a chatGroupName and a
 * groupDesc. Nothing can be changed, and getData is null when the list was never filled.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class GroupDetialsBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reads 0 when the value is missing, so a 0 cannot be told apart from an absent value.
         */
        private int maxusers;
        private String chatGroupName;
        private String groupDesc;

        public int getMaxusers() {
            return maxusers;
        }

        public String getChatGroupName() {
            return chatGroupName;
        }

        public String getGroupDesc() {
            return groupDesc;
        }
    }
}
