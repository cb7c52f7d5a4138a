package com.jalvozo.smartsecurity.bean;

public class SelectVerifyPersonBean {

    public static class DataBean {

        public static class RowsBean {

            private String companyName;
            private String name;

            public String getCompanyName() {
                return companyName;
            }

            public String getName() {
                return name;
            }
        }
    }
}
