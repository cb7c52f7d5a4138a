/*
 * Wraps a list of entries, each holding an accountName and a telephone. getData returns the list
 * itself, which is null when it was never filled.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class AgencyPersonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String accountName;
        private String telephone;

        public String getAccountName() {
            return accountName;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
