/*
 * Holds a status and a list of members, each with easemobid, username and photo strings.
 */
package com.jalvozo.smartsecurity.bean;

import java.io.Serializable;
import java.util.List;

public class NewGetAllGroupMembersBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only DataBean implements Serializable, so single members can be serialized while the outer
     * response cannot.
     */
    public static class DataBean implements Serializable {

        private String easemobid;
        private String username;
        private String photo;

        public String getEasemobid() {
            return easemobid;
        }

        public String getUsername() {
            return username;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
