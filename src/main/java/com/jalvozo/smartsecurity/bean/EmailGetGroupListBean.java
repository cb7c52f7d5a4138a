/*
 * A group list: DataBean holds rows of groups, and each group holds its mailGroupAccountList of
 * member accounts. All server fields can only be read. Both the group and each account also carry
 * a checkd flag with a setter, so selection state lives on these objects.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class EmailGetGroupListBean {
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
            private String mailGroupName;
            /**
             * The group's checkd and each account's checkd are independent fields. Setting one
             * never changes the other, so any syncing between them has to happen outside this
             * class.
             */
            private boolean checkd;
            /**
             * Null when never filled, so check it before iterating a group's members.
             */
            private List<MailGroupAccountListBean> mailGroupAccountList;

            public String getId() {
                return id;
            }

            public String getMailGroupName() {
                return mailGroupName;
            }

            public boolean getCheckd() {
                return checkd;
            }

            public void setCheckd(boolean checkd) {
                this.checkd = checkd;
            }

            public List<MailGroupAccountListBean> getMailGroupAccountList() {
                return mailGroupAccountList;
            }

            public static class MailGroupAccountListBean {
                private String accountId;
                private String name;
                private String orgName;
                private boolean checkd;

                /**
                 * A String, so it can be compared directly with the String ids in
                 * EmailRecipiensBean and EmailSearchBean.
                 */
                public String getAccountId() {
                    return accountId;
                }

                public String getName() {
                    return name;
                }

                public String getOrgName() {
                    return orgName;
                }

                public boolean getCheckd() {
                    return checkd;
                }

                public void setCheckd(boolean checkd) {
                    this.checkd = checkd;
                }
            }
        }
    }
}
