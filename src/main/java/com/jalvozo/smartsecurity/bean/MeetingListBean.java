/*
 * Holds a response with status and message plus a DataBean giving an int total and a list of
 * RowsBean rows. Only RowsBean implements Serializable, so a single row can be serialized on its
 * own while the outer classes cannot.
 */
package com.jalvozo.smartsecurity.bean;

import java.io.Serializable;
import java.util.List;

public class MeetingListBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total is a separate int from rows, so it need not equal rows.size(); no code here
         * compares them.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Serialization works for this class because it is static, capturing no outer instance,
         * and every field is an int or a String.
         */
        public static class RowsBean implements Serializable {
            private int roomid;
            private int status;
            private String title;
            private String superPassword;
            private String password;
            private String remark;

            public int getRoomid() {
                return roomid;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getSuperPassword() {
                return superPassword;
            }

            public String getPassword() {
                return password;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
