/*
 * Holds task rows under data.rows; each row is read-only, with text fields, sender and executor
 * names, a send time string, a fileCount string, and int state and readState.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class TaskListBean {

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
            private String title;
            private String content;
            private String senderName;
            private String taskExecuteName;
            private String sendTime;
            /**
             * A String, not an int, so a caller needing the number must parse it, and a null or
             * non-numeric value fails there.
             */
            private String fileCount;
            /**
             * state and readState read 0 when absent; readState is an int here, while the task
             * detail holder keeps it as a String.
             */
            private int state;
            private int readState;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getSenderName() {
                return senderName;
            }

            public String getTaskExecuteName() {
                return taskExecuteName;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getFileCount() {
                return fileCount;
            }

            public int getState() {
                return state;
            }

            public int getReadState() {
                return readState;
            }
        }
    }
}
