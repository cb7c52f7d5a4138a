/*
 * Holds personal info under rsl as five strings: userid, accountid, username, userjifen and
 * tupian.
 */
package com.jalvozo.smartsecurity.bean;

public class PersonalInfoBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        /**
         * userid and accountid are separate strings and nothing here links them, so code must not
         * assume they are equal.
         */
        private String userid;
        private String accountid;
        private String username;
        private String userjifen;
        private String tupian;

        public String getUserid() {
            return userid;
        }

        public String getAccountid() {
            return accountid;
        }

        public String getUsername() {
            return username;
        }

        public String getUserjifen() {
            return userjifen;
        }

        public String getTupian() {
            return tupian;
        }
    }
}
