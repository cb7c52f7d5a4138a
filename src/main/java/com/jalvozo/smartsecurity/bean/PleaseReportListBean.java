/*
 * Models a report list under data, with rows of id, title, creator and target names, creation
 * time, file count and two int states.
 */
package com.jalvozo.smartsecurity.bean;

import java.io.Serializable;
import java.util.List;

public class PleaseReportListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Only the row type is Serializable, so a single row can be serialized on its own while
         * its wrappers cannot. No serialVersionUID is declared, so Java computes one from the
         * class shape, and adding or removing fields stops earlier serialized rows from being
         * read.
         */
        public static class RowsBean implements Serializable {

            private String id;
            private String title;
            private String createName;
            private String toName;
            private String createTime;
            private int fileCount;
            private int state;
            private int readState;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateName() {
                return createName;
            }

            public String getToName() {
                return toName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getFileCount() {
                return fileCount;
            }

            public int getState() {
                return state;
            }

            /**
             * state and readState have setters, so a row's states can be updated in place without
             * fetching the list again.
             */
            public void setState(int state) {
                this.state = state;
            }

            public int getReadState() {
                return readState;
            }

            public void setReadState(int readState) {
                this.readState = readState;
            }
        }
    }
}
