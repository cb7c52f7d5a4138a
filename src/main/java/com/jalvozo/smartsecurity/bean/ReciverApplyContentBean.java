/*
 * Holds one application's content under data: title, content, creator, creation time, an int state
 * and a boolean hander, plus a list of attached files and a list of apply steps. Each file entry
 * has an id, name and suffix, and each step has creator and target names, a time, a remark and an
 * int applyState.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class ReciverApplyContentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String createName;
        private String createTime;
        private int state;
        private boolean hander;
        /**
         * Both lists start null and stay null unless deserialization fills them, so check them
         * before looping.
         */
        private List<FileInfoListBean> fileInfoList;
        private List<ReportApplyInfoListBean> reportApplyInfoList;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getState() {
            return state;
        }

        public boolean getHander() {
            return hander;
        }

        public List<FileInfoListBean> getFileInfoList() {
            return fileInfoList;
        }

        public List<ReportApplyInfoListBean> getReportApplyInfoList() {
            return reportApplyInfoList;
        }

        public static class FileInfoListBean {

            private String id;
            private String name;
            /**
             * suffix is kept apart from name, so code that needs a full file name must join them
             * itself or first check whether name already includes it.
             */
            private String suffix;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSuffix() {
                return suffix;
            }
        }

        public static class ReportApplyInfoListBean {

            private String createName;
            private String toName;
            private String createTime;
            private String remark;
            /**
             * applyState is separate from the outer state, and nothing here derives one from the
             * other.
             */
            private int applyState;

            public String getCreateName() {
                return createName;
            }

            public String getToName() {
                return toName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getRemark() {
                return remark;
            }

            public int getApplyState() {
                return applyState;
            }
        }
    }
}
