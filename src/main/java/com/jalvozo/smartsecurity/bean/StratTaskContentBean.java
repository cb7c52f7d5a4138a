/*
 * Holds one task under data: its text, sender and executor names, send and complete times as
 * strings, an int state, a string readState and a list of track entries.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class StratTaskContentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String senderName;
        private String taskExecuteName;
        /**
         * Times stay as strings with no parsing here, so format checks fall to callers.
         */
        private String sendTime;
        private String completeTime;
        /**
         * state is an int but readState is a String, so the two are compared differently; state
         * reads 0 when absent.
         */
        private int state;
        private String readState;
        /**
         * null rather than empty when absent, so callers check before iterating; each entry is
         * read-only.
         */
        private List<TaskTrackListBean> taskTrackList;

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

        public String getCompleteTime() {
            return completeTime;
        }

        public int getState() {
            return state;
        }

        public String getReadState() {
            return readState;
        }

        public List<TaskTrackListBean> getTaskTrackList() {
            return taskTrackList;
        }

        public static class TaskTrackListBean {

            private String userName;
            private String message;
            private String createTime;

            public String getUserName() {
                return userName;
            }

            public String getMessage() {
                return message;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
