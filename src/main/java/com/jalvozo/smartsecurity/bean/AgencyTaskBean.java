/*
 * A three-level structure: AgencyTaskBean holds a DataBean, which holds the rows list of RowsBean.
 * Reaching one task takes getData().getRows().get(i), and data or rows may be null at either level
 * because nothing here sets them. Every field can only be read.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class AgencyTaskBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null unless filled from outside, so check it before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private int id;
            /**
             * A String, while the row's own id is an int, so the two cannot be compared without
             * converting one of them.
             */
            private String taskAccountId;
            private String reason;
            private String name;
            private String mno;
            /**
             * cost and createTime are kept as text, so any arithmetic or date handling means
             * parsing them first. The int counters that follow read 0 when absent.
             */
            private String cost;
            private String createTime;
            private int minute;
            private int orderCount;
            private int accountCount;
            private int status;

            public int getId() {
                return id;
            }

            public String getTaskAccountId() {
                return taskAccountId;
            }

            public String getReason() {
                return reason;
            }

            public String getName() {
                return name;
            }

            public String getMno() {
                return mno;
            }

            public String getCost() {
                return cost;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getMinute() {
                return minute;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public int getAccountCount() {
                return accountCount;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
