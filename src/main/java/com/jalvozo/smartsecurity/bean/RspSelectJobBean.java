package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class RspSelectJobBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private boolean success;
        private List<RowsBean> rows;

        public boolean isSuccess() {
            return success;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String id;
            private String mingcheng;
            private String xiangmu;

            public String getId() {
                return id;
            }

            public String getMingcheng() {
                return mingcheng;
            }

            public String getXiangmu() {
                return xiangmu;
            }
        }
    }
}
