/*
 * Unwraps three levels, rsl then data then rows, to reach RowsBean records with id, mingcheng,
 * suoshuzuzhi and type. Any level can be null if missing, so a reader must check rsl, data and
 * rows in that order before iterating.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class LeadListBean {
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
                private String suoshuzuzhi;
                private String type;

                public String getId() {
                    return id;
                }

                public String getMingcheng() {
                    return mingcheng;
                }

                public String getSuoshuzuzhi() {
                    return suoshuzuzhi;
                }

                public String getType() {
                    return type;
                }

                /**
                 * type is the only field with a setter, so it can be overwritten after the rows
                 * are loaded while the other three stay as received.
                 */
                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
