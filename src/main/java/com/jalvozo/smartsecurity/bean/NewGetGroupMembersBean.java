/*
 * Holds a status and a list of member entries, each with name, post and photo strings and a
 * boolean flag. Nothing in the code sets these fields except field-level deserialization, so
 * unfilled values stay 0, null or false.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NewGetGroupMembersBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String username;
        private String accName;
        private String postName;
        private String photo;
        private boolean flag;

        public String getUsername() {
            return username;
        }

        public String getAccName() {
            return accName;
        }

        public String getPostName() {
            return postName;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean getFlag() {
            return flag;
        }

        /**
         * flag is the only field with a setter, so it is the one value callers can change after
         * the list is loaded.
         */
        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
