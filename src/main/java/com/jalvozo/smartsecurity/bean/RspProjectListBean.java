/*
 * Builds a two-level list for an expandable adapter: each RslBean is a parent row of type 0, and
 * its subitems are ListBean children of type 1. The adapter reads getItemType to choose a layout,
 * and it uses isExpanded, setExpanded and getSubItems to show or hide the children. Expanded state
 * lives in the parent object, so it lasts only as long as that instance.
 */
package com.jalvozo.smartsecurity.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class RspProjectListBean {

    private List<RslBean> rsl;

    public List<RslBean> getRsl() {
        return rsl;
    }

    public static class RslBean implements MultiItemEntity, IExpandable<RslBean.ListBean> {

        private String id;
        private String mingcheng;
        private List<ListBean> list;
        /**
         * Starts false, so every parent begins collapsed; it is the only mutable field and changes
         * only through setExpanded.
         */
        private boolean expanded;

        public String getId() {
            return id;
        }

        public String getMingcheng() {
            return mingcheng;
        }

        public List<ListBean> getList() {
            return list;
        }

        @Override
        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        /**
         * Returns the same list object as getList, so changes to it change what the adapter
         * expands; it is null when no list was set.
         */
        @Override
        public List<ListBean> getSubItems() {
            return list;
        }

        @Override
        public int getItemType() {
            // 0 marks a parent; it must differ from the 1 that ListBean returns, or parents and
            // children would share a layout.
            return 0;
        }

        public static class ListBean implements MultiItemEntity {

            private String id;
            private String name;
            private String username;
            private String easename;
            private String gangwei;
            private String tel;
            private String zhaopian;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUsername() {
                return username;
            }

            public String getEasename() {
                return easename;
            }

            public String getGangwei() {
                return gangwei;
            }

            public String getTel() {
                return tel;
            }

            public String getZhaopian() {
                return zhaopian;
            }

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
