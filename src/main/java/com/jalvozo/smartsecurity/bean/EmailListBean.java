/*
 * One page of message rows reached through getData().getRows(), and either level may be null. Each
 * row has an int id, title, sender and receiver names, sendTime, and three int fields that read 0
 * when missing. Nothing can be changed.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class EmailListBean {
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
            private int id;
            private String title;
            private String senderName;
            /**
             * Spelled receiveNames here, while EmailContentBean uses receiverNames, so the getter
             * names differ between the list and the detail.
             */
            private String receiveNames;
            private String sendTime;
            private int replyState;
            /**
             * replyState, readState and fileCount are plain ints. A missing value reads as 0, so
             * it looks the same as an explicit 0.
             */
            private int readState;
            private int fileCount;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSenderName() {
                return senderName;
            }

            public String getReceiveNames() {
                return receiveNames;
            }

            public String getSendTime() {
                return sendTime;
            }

            public int getReplyState() {
                return replyState;
            }

            public int getReadState() {
                return readState;
            }

            public int getFileCount() {
                return fileCount;
            }
        }
    }
}
