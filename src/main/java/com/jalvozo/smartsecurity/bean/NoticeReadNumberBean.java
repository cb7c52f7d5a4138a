/*
 * Nests an int noRead under rsl and data; reading it takes getRsl().getData().getNoRead(), and
 * either level can be null.
 */
package com.jalvozo.smartsecurity.bean;

public class NoticeReadNumberBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private int noRead;

            public int getNoRead() {
                return noRead;
            }
        }
    }
}
