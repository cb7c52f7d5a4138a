/*
 * Holds rows under data.rows; each row is a read-only entry with a string id, company name and
 * name, and every getter returns null for an absent field or level.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class SelectVerifyPersonBean {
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
            private String companyName;
            private String name;

            public String getId() {
                return id;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getName() {
                return name;
            }
        }
    }
}
