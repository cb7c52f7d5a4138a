/*
 * A list of group entries whose type, owner and easemobgroupid are all Strings. type is text here,
 * so compare it as a String rather than a number. getRsl is null when the list was never filled.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class GroupListBean {
    private List<RslBean> rsl;

    public List<RslBean> getRsl() {
        return rsl;
    }

    public static class RslBean {
        private String type;
        private String owner;
        private String easemobgroupid;

        public String getType() {
            return type;
        }

        public String getOwner() {
            return owner;
        }

        public String getEasemobgroupid() {
            return easemobgroupid;
        }
    }
}
