package com.jalvozo.smartsecurity.bean;

public class NewGetGroupMembersBean {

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

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
