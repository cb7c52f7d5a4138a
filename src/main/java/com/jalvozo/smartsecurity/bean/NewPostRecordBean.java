/*
 * Represents a page of post records: a status, a message, and data holding rows of content,
 * creation time, sign name and a meSend flag. Unlike most beans here, the rows have a setter for
 * every field, so code can build or edit rows locally as well as receive them deserialized.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NewPostRecordBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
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

            private String content;
            private String createTime;
            private String signName;
            /**
             * meSend reads false until setMeSend(true) is called or deserialization fills it.
             */
            private boolean meSend;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSignName() {
                return signName;
            }

            public void setSignName(String signName) {
                this.signName = signName;
            }

            public boolean getMeSend() {
                return meSend;
            }

            public void setMeSend(boolean meSend) {
                this.meSend = meSend;
            }
        }
    }
}
