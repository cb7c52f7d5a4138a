/*
 * Same row shape as a checkable list, nested one level deeper under rsl.data.rows; each row has an
 * id, a mingcheng and a state flag.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class SetPostMangerBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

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
                private String mingcheng;
                /**
                 * Starts false if the incoming data lacks it; setState changes it in place, which
                 * alters the row object held in the list.
                 */
                private boolean state;

                public String getId() {
                    return id;
                }

                public String getMingcheng() {
                    return mingcheng;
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
}
