/*
 * Flat list of tree nodes under rsl; each node names its parent by pid, so a caller rebuilds the
 * tree by matching a pid to another node's id.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class SelectJobTreeBean {

    private String code;
    private List<RslBean> rsl;

    public String getCode() {
        return code;
    }

    public List<RslBean> getRsl() {
        return rsl;
    }

    public static class RslBean {

        private String id;
        private String pid;
        private String text;
        private String treeNodeId;
        /**
         * An int, 0 when absent, so callers compare numbers.
         */
        private int type;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getText() {
            return text;
        }

        public String getTreeNodeId() {
            return treeNodeId;
        }

        public int getType() {
            return type;
        }
    }
}
