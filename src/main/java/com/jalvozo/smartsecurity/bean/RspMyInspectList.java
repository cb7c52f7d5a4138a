/*
 * Holds rows under rsl.rows; each row pairs an id and a route id with a name, a start and an end
 * java.util.Date, a state string and an int flag.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.Date;
import java.util.List;

public class RspMyInspectList {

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

            private String id;
            private String xungengxianluid;
            private String mingcheng;
            /**
             * Typed as java.util.Date rather than String, so whatever fills it must turn the
             * incoming value into a Date; it reads null when unset.
             */
            private Date zhixingshijianstart;
            private Date zhixingshijianend;
            private String zhuangtai;
            /**
             * An int rather than a boolean, so callers test its number; it is 0 when the value is
             * absent.
             */
            private int istupian;

            public String getId() {
                return id;
            }

            public String getXungengxianluid() {
                return xungengxianluid;
            }

            public String getMingcheng() {
                return mingcheng;
            }

            public Date getZhixingshijianstart() {
                return zhixingshijianstart;
            }

            public Date getZhixingshijianend() {
                return zhixingshijianend;
            }

            public String getZhuangtai() {
                return zhuangtai;
            }

            public int getIstupian() {
                return istupian;
            }
        }
    }
}
