/*
 * Holds rows under data.rows; each row has a string id and name plus four int fields, status,
 * jiaozhunTag, diansum and fujianNum, all read-only.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class RspPatrolList {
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
             * The four ints read 0 when the value is absent, so a caller cannot tell a missing
             * count or status from a real 0.
             */
            private int status;
            private int jiaozhunTag;
            private int diansum;
            private int fujianNum;

            public String getId() {
                return id;
            }

            public int getJiaozhunTag() {
                return jiaozhunTag;
            }

            public int getDiansum() {
                return diansum;
            }

            public int getFujianNum() {
                return fujianNum;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
