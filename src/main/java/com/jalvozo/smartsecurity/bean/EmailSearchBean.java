/*
 * Search results reached through getData().getRows(), where each row has a String id, name and
 * orgName plus a checkd flag. Only checkd can be set, and data or rows may be null when never
 * filled.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class EmailSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String id;
            private String name;
            private String orgName;
            /**
             * Selection state kept on the result row itself, so a list built again from fresh
             * results starts with every row unchecked.
             */
            private boolean checkd;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOrgName() {
                return orgName;
            }

            public boolean getCheckd() {
                return checkd;
            }

            public void setCheckd(boolean checkd) {
                this.checkd = checkd;
            }
        }
    }
}
