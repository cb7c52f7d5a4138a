/*
 * Holds rsl rows, each with a string id and name; rows reads as null when the list is absent.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class MonitorHostBean {
    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * RowsBean has no setters, so rows keep the values they were filled with.
         */
        public static class RowsBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
