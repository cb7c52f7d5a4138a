/*
 * Holds a response with status and message at the top and a DataBean with int id, sex and
 * deleteFlag plus five string fields, all read-only.
 */
package com.jalvozo.smartsecurity.bean;

public class MemberInfoBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String nickname;
        private String loginName;
        private String photo;
        private String telephone;
        /**
         * sex and deleteFlag are primitive ints, so an absent value reads as 0 and cannot be told
         * apart from a sent 0; this class assigns no meaning to their values.
         */
        private int sex;
        private int deleteFlag;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTelephone() {
            return telephone;
        }

        public int getSex() {
            return sex;
        }

        public int getDeleteFlag() {
            return deleteFlag;
        }
    }
}
