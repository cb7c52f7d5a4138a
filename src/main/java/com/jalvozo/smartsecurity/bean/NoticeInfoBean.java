/*
 * Holds the detail of one notice under rsl: title, content, remark, sender, receiver names, a Date
 * sendtime, and org ids and names.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.Date;

public class NoticeInfoBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private String mtitle;
        private String messagemail_mcontent;
        private String remark;
        private String sendername;
        private String receivernames;
        private Date sendtime;
        /**
         * org_ids and org_names are separate strings; nothing here keeps them in step or splits
         * them into lists, so the caller must pair them up.
         */
        private String org_ids;
        private String org_names;

        public String getMtitle() {
            return mtitle;
        }

        public String getMessagemail_mcontent() {
            return messagemail_mcontent;
        }

        public String getRemark() {
            return remark;
        }

        public String getSendername() {
            return sendername;
        }

        public String getReceivernames() {
            return receivernames;
        }

        public Date getSendtime() {
            return sendtime;
        }

        public String getOrg_ids() {
            return org_ids;
        }

        public String getOrg_names() {
            return org_names;
        }
    }
}
