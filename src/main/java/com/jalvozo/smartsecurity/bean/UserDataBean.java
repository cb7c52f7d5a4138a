/*
 * Holds a status and one user's data: org and unit names, an account with a login name, a user
 * with name, age and photo, and a list of post names, all read-only.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class UserDataBean {

    /**
     * 0 when absent, like age below, so a missing value cannot be told from a real 0.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orgName;
        private String unitName;
        /**
         * account and user are separate nested objects, each null when missing, so a chained call
         * such as getAccount().getLoginName() can throw NullPointerException.
         */
        private AccountBean account;
        private UserBean user;
        /**
         * null rather than empty when absent; each PostListBean holds only a name.
         */
        private List<PostListBean> postList;

        public String getOrgName() {
            return orgName;
        }

        public String getUnitName() {
            return unitName;
        }

        public AccountBean getAccount() {
            return account;
        }

        public UserBean getUser() {
            return user;
        }

        public List<PostListBean> getPostList() {
            return postList;
        }

        public static class AccountBean {

            private String loginName;

            public String getLoginName() {
                return loginName;
            }
        }

        public static class UserBean {

            private String name;
            private int age;
            private String photo;

            public String getName() {
                return name;
            }

            public int getAge() {
                return age;
            }

            public String getPhoto() {
                return photo;
            }
        }

        public static class PostListBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
