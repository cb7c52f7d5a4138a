/*
 * Holds a status and a list of project members, each with an int id and string fields for names,
 * login, photo, post and telephone. No field has a setter, so each entry keeps the values it was
 * deserialized with.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NewGetProjectMembersBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String nickname;
        private String loginName;
        /**
         * easemobId is a string of its own beside id and loginName, and nothing here ties it to
         * either of them.
         */
        private String easemobId;
        private String photo;
        private String postName;
        private String telephone;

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

        public String getEasemobId() {
            return easemobId;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPostName() {
            return postName;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
