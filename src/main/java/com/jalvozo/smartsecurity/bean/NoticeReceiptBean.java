/*
 * Models the receipt rows of a notice, nested three levels deep under rsl and data, with each row
 * holding a receiver name and an rtime string.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NoticeReceiptBean {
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

                private String receivername;
                /**
                 * rtime is a plain string, so a null or empty value passes through unchanged and
                 * must be handled wherever it is shown.
                 */
                private String rtime;

                public String getReceivername() {
                    return receivername;
                }

                public String getRtime() {
                    return rtime;
                }
            }
        }
    }
}
