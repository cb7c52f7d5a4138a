/*
 * Holds an int status and a data block with a total count and a list of rows; each row is a
 * read-only record of four strings: time, name, phone and address.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class ScanRecordBean {

    /**
     * 0 when absent, so an unset status cannot be told from a real 0.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Read as given and never checked against rows.size(); it is 0 when absent.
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

            private String createTime;
            private String residentName;
            private String residentTel;
            private String addressInfo;

            public String getCreateTime() {
                return createTime;
            }

            public String getResidentName() {
                return residentName;
            }

            public String getResidentTel() {
                return residentTel;
            }

            public String getAddressInfo() {
                return addressInfo;
            }
        }
    }
}
