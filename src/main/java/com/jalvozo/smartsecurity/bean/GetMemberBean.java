/*
 * A member page: an int status, plus a DataBean with an int total and the rows list of member
 * entries. Each row holds identity, contact and organisation Strings, read-only, plus type and
 * flag, which can also be set, so code can change those two on the rows after loading.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class GetMemberBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A separate field from the rows list, and nothing here ties it to rows.size(). A page can
         * report a total of 50 while holding 10 rows.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * An int, while names, phone and the other identifiers in the row are Strings.
             */
            private int id;
            private String name;
            private String loginName;
            private String easemobId;
            /**
             * A String, so any image loading based on it happens outside this class.
             */
            private String photo;
            private String postName;
            private String companyName;
            private String orgName;
            private String telephone;
            /**
             * type and flag are the only fields with setters. A row that was never set reads type
             * 0 and flag false.
             */
            private int type;
            private boolean flag;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLoginName() {
                return loginName;
            }

            public String getEasemobId() {
                return easemobId;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPostName() {
                return postName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getTelephone() {
                return telephone;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean getFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}
