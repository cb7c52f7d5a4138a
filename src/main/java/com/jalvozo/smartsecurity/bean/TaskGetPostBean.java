/*
 * Holds rows under rsl.rows; each row has a read-only id and mingcheng plus isched, a boolean that
 * setIsched changes in place.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class TaskGetPostBean {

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
            private String mingcheng;
            /**
             * Starts false unless the incoming data sets it; the only mutable field in a row.
             */
            private boolean isched;

            public String getId() {
                return id;
            }

            public String getMingcheng() {
                return mingcheng;
            }

            public boolean getIsched() {
                return isched;
            }

            public void setIsched(boolean isched) {
                this.isched = isched;
            }
        }
    }
}
