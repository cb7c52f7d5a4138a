/*
 * Holds rows under rsl.rows; each row is a read-only item with a string id, a timu string and an
 * int tixing.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class SubjectNumberBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String id;
            private String timu;
            /**
             * 0 when absent, so callers cannot tell a missing value from a real 0.
             */
            private int tixing;

            public String getId() {
                return id;
            }

            public String getTimu() {
                return timu;
            }

            public int getTixing() {
                return tixing;
            }
        }
    }
}
