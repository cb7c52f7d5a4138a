/*
 * A list of entries with id, content, name, cost, order time, type, status and a user telephone.
 * getData is null if the list was never filled, and every field can only be read.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class AgencyTaskInfoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String content;
        private String name;
        /**
         * runCost and placeOrderTime are Strings, so sums or time comparisons need parsing. type
         * and status are ints and read 0 when missing.
         */
        private String runCost;
        private String placeOrderTime;
        private int type;
        private int status;
        private String userTelephone;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getRunCost() {
            return runCost;
        }

        public String getPlaceOrderTime() {
            return placeOrderTime;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getUserTelephone() {
            return userTelephone;
        }
    }
}
