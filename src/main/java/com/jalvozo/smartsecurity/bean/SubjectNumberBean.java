package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class SubjectNumberBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
        }
    }
}
