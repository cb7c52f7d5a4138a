/*
 * Represents a list of groups, each described only by strings: id, name, desc and owner.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NewGroupListBean {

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
         * groupid is a String, unlike the int ids in the other beans here, so compare it with
         * equals and not with ==.
         */
        private String groupid;
        private String groupname;
        private String desc;
        private String owner;

        public String getGroupid() {
            return groupid;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getDesc() {
            return desc;
        }

        public String getOwner() {
            return owner;
        }
    }
}
