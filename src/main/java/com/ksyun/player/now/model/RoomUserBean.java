/*
 * Response shape for the room user list, as declared by ServerAPI.getUserList. It holds a code
 * string plus a list of RoomUser entries, each with a member's names, role, and control or
 * role-change request states, all held as strings.
 */
package com.ksyun.player.now.model;

import java.util.List;

public class RoomUserBean {

    private String code;
    private List<RoomUser> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<RoomUser> getData() {
        return data;
    }

    public void setData(List<RoomUser> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each RoomUser belongs to an enclosing RoomUserBean, and code
     * that creates one by hand needs outer.new RoomUser().
     */
    public class RoomUser{

        private String peerName;
        private String displayName;
        private String role;
        /**
         * The three permission and request states are strings, not booleans, so callers compare
         * their text; an unset value stays null.
         */
        private String canControlContent;
        private String requestControlContent;
        private String requestRoleChange;

        public String getPeerName() {
            return peerName;
        }

        public void setPeerName(String peerName) {
            this.peerName = peerName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getCanControlContent() {
            return canControlContent;
        }

        public void setCanControlContent(String canControlContent) {
            this.canControlContent = canControlContent;
        }

        public String getRequestControlContent() {
            return requestControlContent;
        }

        public void setRequestControlContent(String requestControlContent) {
            this.requestControlContent = requestControlContent;
        }

        public String getRequestRoleChange() {
            return requestRoleChange;
        }

        public void setRequestRoleChange(String requestRoleChange) {
            this.requestRoleChange = requestRoleChange;
        }
    }
}
