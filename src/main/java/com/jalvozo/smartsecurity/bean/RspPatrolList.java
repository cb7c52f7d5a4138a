package com.jalvozo.smartsecurity.bean;

public class RspPatrolList {

    public static class DataBean {

        public static class RowsBean {

            private String name;
            private int status;

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
