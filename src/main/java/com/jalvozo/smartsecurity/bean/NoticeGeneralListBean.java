/*
 * Represents a notice list in which rsl holds rows, each with a string id, title, sender and org
 * names, a long sendtime and two int fields.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NoticeGeneralListBean {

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
            private String mtitle;
            private String sendername;
            private String org_names;
            /**
             * sendtime is a long here but a Date in NoticeInfoBean, so a list row and its detail
             * need different conversions to show the same time.
             */
            private long sendtime;
            /**
             * readstate and fujian are ints with no meaning fixed here, and both read 0 when
             * absent.
             */
            private int readstate;
            private int fujian;

            public String getId() {
                return id;
            }

            public String getMtitle() {
                return mtitle;
            }

            public String getSendername() {
                return sendername;
            }

            public String getOrg_names() {
                return org_names;
            }

            public long getSendtime() {
                return sendtime;
            }

            public int getReadstate() {
                return readstate;
            }

            public int getFujian() {
                return fujian;
            }
        }
    }
}
