/*
 * Holds a member list under rsl, where each row is read-only apart from flag, which setFlag lets a
 * caller change after loading.
 */
package com.jalvozo.smartsecurity.bean;

import java.io.Serializable;
import java.util.List;

public class RspGroupMemberList {

    private List<RslBean> rsl;

    public List<RslBean> getRsl() {
        return rsl;
    }

    /**
     * Serializable on its own, unlike the outer list holder; every field is a String or boolean,
     * so no field type blocks Java serialization of a row.
     */
    public static class RslBean implements Serializable {

        private String userid;
        private String memberid;
        private String username;
        private String accountname;
        private String owner;
        private String mingcheng;
        private String photourl;
        /**
         * Starts false for each row and is the only field with a setter, so it is the one piece of
         * mutable state a row carries.
         */
        private boolean flag;

        public String getUserid() {
            return userid;
        }

        public String getMemberid() {
            return memberid;
        }

        public String getUsername() {
            return username;
        }

        public String getAccountname() {
            return accountname;
        }

        public String getOwner() {
            return owner;
        }

        public String getMingcheng() {
            return mingcheng;
        }

        public String getPhotourl() {
            return photourl;
        }

        public boolean getFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
