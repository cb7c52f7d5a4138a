/*
 * Holds rows under data.rows; each row has a read-only id and name and a state flag that callers
 * may change with setState after loading.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class SetPostGetBean {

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
            /**
             * false when absent; the only mutable field in a row.
             */
            private boolean state;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean getState() {
                return state;
            }

            public void setState(boolean state) {
                this.state = state;
            }
        }
    }
}
