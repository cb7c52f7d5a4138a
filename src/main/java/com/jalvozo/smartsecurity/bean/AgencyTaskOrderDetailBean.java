/*
 * The detail of one order: a DataBean with identifiers, cost, content, delivery and contact
 * fields, plus one nested RunOrderGoodsBean for the goods. All fields can only be read, and
 * nothing in this code fills them, so any object reference may be null and any int may be 0.
 */
package com.jalvozo.smartsecurity.bean;

public class AgencyTaskOrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mno;
        /**
         * A String like the other money and time fields here, so parse it before doing arithmetic.
         */
        private String runCost;
        private String content;
        private String distribution;
        private int type;
        private String createTime;
        private int shippingWay;
        private String addressBar;
        private String contactName;
        /**
         * telephone and userTelephone are two separate fields with their own getters, so a screen
         * must choose the right one rather than treat them as the same.
         */
        private String telephone;
        private String userTelephone;
        private int status;
        /**
         * A single object, not a list, and null when absent, so check it before reading type,
         * count or weight.
         */
        private RunOrderGoodsBean runOrderGoods;

        public String getMno() {
            return mno;
        }

        public String getRunCost() {
            return runCost;
        }

        public String getContent() {
            return content;
        }

        public String getDistribution() {
            return distribution;
        }

        public int getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getShippingWay() {
            return shippingWay;
        }

        public String getAddressBar() {
            return addressBar;
        }

        public String getContactName() {
            return contactName;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUserTelephone() {
            return userTelephone;
        }

        public int getStatus() {
            return status;
        }

        public RunOrderGoodsBean getRunOrderGoods() {
            return runOrderGoods;
        }

        public static class RunOrderGoodsBean {
            /**
             * A String, while DataBean.type above is an int, so values of the two cannot be
             * compared directly.
             */
            private String type;
            private int count;
            private String weight;

            public String getType() {
                return type;
            }

            public int getCount() {
                return count;
            }

            public String getWeight() {
                return weight;
            }
        }
    }
}
