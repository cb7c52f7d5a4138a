/*
 * Models one page of events: a status, then data holding rows, each with an id, a title, a
 * creation time string and two int codes.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NewPageEventListBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private int id;
            private String eventPerTitle;
            /**
             * createTime stays a raw string, so any sorting or date math needs parsing first.
             */
            private String createTime;
            /**
             * eventPerStatus and help are plain ints with no meaning fixed here, and an absent
             * value reads as 0, the same as an explicit 0.
             */
            private int eventPerStatus;
            private int help;

            public int getId() {
                return id;
            }

            public String getEventPerTitle() {
                return eventPerTitle;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getEventPerStatus() {
                return eventPerStatus;
            }

            public int getHelp() {
                return help;
            }
        }
    }
}
