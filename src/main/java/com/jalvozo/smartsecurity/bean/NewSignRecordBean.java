/*
 * Models sign records: a status and data with rows, each row pairing an inRecord with an
 * out2Record. Both records use the same nested RecordBean, which holds a creation time and an
 * address string.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NewSignRecordBean {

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

            private RecordBean inRecord;
            /**
             * Either record in a row can be null on its own, for example an inRecord with no
             * out2Record, so check each one before reading createTime or address.
             */
            private RecordBean out2Record;

            public RecordBean getInRecord() {
                return inRecord;
            }

            public RecordBean getOut2Record() {
                return out2Record;
            }

            public static class RecordBean {

                private String createTime;
                private String address;

                public String getCreateTime() {
                    return createTime;
                }

                public String getAddress() {
                    return address;
                }
            }
        }
    }
}
