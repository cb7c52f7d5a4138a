package com.jalvozo.smartsecurity.bean;

public class NoticeReceiptBean {

    public static class RslBean {

        public static class DataBean {

            public static class RowsBean {

                private String receivername;
                private String rtime;

                public String getReceivername() {
                    return receivername;
                }

                public String getRtime() {
                    return rtime;
                }
            }
        }
    }
}
