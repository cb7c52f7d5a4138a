package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class SginAnnalSelectPersonBean {

    private List<RslBean> rsl;

    public List<RslBean> getRsl() {
        return rsl;
    }

    public static class RslBean {

        private String qiandaorenid;
        private String username;

        public String getQiandaorenid() {
            return qiandaorenid;
        }

        public String getUsername() {
            return username;
        }
    }
}
