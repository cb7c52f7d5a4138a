/*
 * The detail of one message: ids, title, content, sender and receiver fields, sendTime,
 * replyState, and a list of PrototypeMailBean entries that each carry their own sendName, sendTime
 * and content. Everything can only be read, and data or prototypeMail may be null because nothing
 * here sets them.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class EmailContentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id and fromId are ints, while senderId below is a String, so ids of the two kinds do not
         * compare directly.
         */
        private int id;
        private int fromId;
        private String title;
        private String content;
        private String senderId;
        private String senderName;
        /**
         * receiverIds and receiverNames are each one String rather than a list, so splitting them
         * into individual receivers is left to the caller.
         */
        private String receiverIds;
        private String receiverNames;
        private String sendTime;
        private int replyState;
        /**
         * Null when not provided, so check it before iterating.
         */
        private List<PrototypeMailBean> prototypeMail;

        public int getId() {
            return id;
        }

        public int getFromId() {
            return fromId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSenderId() {
            return senderId;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getReceiverIds() {
            return receiverIds;
        }

        public String getReceiverNames() {
            return receiverNames;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getReplyState() {
            return replyState;
        }

        public List<PrototypeMailBean> getPrototypeMail() {
            return prototypeMail;
        }

        public static class PrototypeMailBean {
            /**
             * Named sendName here but senderName in DataBean, so code that copies between the two
             * has to map the names by hand.
             */
            private String sendName;
            private String sendTime;
            private String content;

            public String getSendName() {
                return sendName;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
