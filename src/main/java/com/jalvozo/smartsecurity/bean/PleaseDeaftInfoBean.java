/*
 * Describes one draft under data: ids and names, title and content, an int reportType and mno, a
 * file count, a fileIds string, and a list of file entries that each have an id and a name.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class PleaseDeaftInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String content;
        private int reportType;
        private String toId;
        private String toName;
        private int mno;
        /**
         * fileCount, fileIds and fileInfoList are held separately and nothing here keeps them
         * consistent, so a count of 2 can sit beside a list of any size.
         */
        private int fileCount;
        private String fileIds;
        private List<FileInfoListBean> fileInfoList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getReportType() {
            return reportType;
        }

        public String getToId() {
            return toId;
        }

        public String getToName() {
            return toName;
        }

        public int getMno() {
            return mno;
        }

        public int getFileCount() {
            return fileCount;
        }

        public String getFileIds() {
            return fileIds;
        }

        /**
         * fileIds is the only field with a setter, so callers can replace the id string while
         * fileInfoList stays as it was received.
         */
        public void setFileIds(String fileIds) {
            this.fileIds = fileIds;
        }

        public List<FileInfoListBean> getFileInfoList() {
            return fileInfoList;
        }

        public static class FileInfoListBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
