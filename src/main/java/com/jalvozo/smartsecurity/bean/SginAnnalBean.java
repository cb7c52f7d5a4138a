/*
 * Holds a list under rsl; each entry has a name, a mingcheng, two java.util.Date values and a
 * nested jilu list of id strings, all read-only.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.Date;
import java.util.List;

public class SginAnnalBean {

    private List<RslBean> rsl;

    public List<RslBean> getRsl() {
        return rsl;
    }

    public static class RslBean {

        private String name;
        private String mingcheng;
        /**
         * Both dates are Date objects, not strings, so whatever fills them must turn incoming
         * values into Dates; either may be null.
         */
        private Date qiandaodate;
        private Date qiantuidate;
        /**
         * null rather than empty when absent, so callers check before iterating.
         */
        private List<JiluBean> jilu;

        public String getName() {
            return name;
        }

        public String getMingcheng() {
            return mingcheng;
        }

        public Date getQiandaodate() {
            return qiandaodate;
        }

        public Date getQiantuidate() {
            return qiantuidate;
        }

        public List<JiluBean> getJilu() {
            return jilu;
        }

        public static class JiluBean {

            private String id;
            private String qiandaorenid;
            private String daiqianjilu;

            public String getId() {
                return id;
            }

            public String getQiandaorenid() {
                return qiandaorenid;
            }

            public String getDaiqianjilu() {
                return daiqianjilu;
            }
        }
    }
}
