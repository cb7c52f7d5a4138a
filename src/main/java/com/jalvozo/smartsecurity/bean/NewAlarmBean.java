/*
 * Holds rsl with an int total and a list of rows, each carrying only weizhi and title.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NewAlarmBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        /**
         * total is stored apart from rows and need not match rows.size(); the class never checks
         * them against each other.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String weizhi;
            private String title;

            public String getWeizhi() {
                return weizhi;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
