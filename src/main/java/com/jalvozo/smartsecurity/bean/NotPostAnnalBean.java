/*
 * Models a result whose rsl object holds rows of three strings and a Date.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.Date;
import java.util.List;

public class NotPostAnnalBean {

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

            private String gangweiming;
            private String xingming;
            private String xiangmuming;
            /**
             * shijian is a java.util.Date rather than a string, so the deserializer must parse its
             * raw form. Date is mutable and the getter returns the same instance, so changing the
             * returned Date changes the row.
             */
            private Date shijian;

            public String getGangweiming() {
                return gangweiming;
            }

            public String getXingming() {
                return xingming;
            }

            public String getXiangmuming() {
                return xiangmuming;
            }

            public Date getShijian() {
                return shijian;
            }
        }
    }
}
