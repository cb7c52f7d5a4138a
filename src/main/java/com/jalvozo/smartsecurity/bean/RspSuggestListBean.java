/*
 * Holds rows under rsl.rows; each row is a read-only entry with text fields, a long createtime and
 * an int ishide.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class RspSuggestListBean {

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
            private String title;
            private String personname;
            /**
             * A long, so it holds a number rather than formatted text; it is 0 when the value is
             * absent.
             */
            private long createtime;
            /**
             * An int flag, 0 when absent; callers compare its number.
             */
            private int ishide;
            /**
             * The name is kept as viewpersionid, and getViewpersionid uses the same spelling.
             */
            private String viewpersionid;
            private String content;

            /**
             * The content field is returned as stored, or null when absent.
             */
            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPersonname() {
                return personname;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getIshide() {
                return ishide;
            }

            public String getViewpersionid() {
                return viewpersionid;
            }
        }
    }
}
