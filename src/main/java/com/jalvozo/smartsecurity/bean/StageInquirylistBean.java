/*
 * Wraps a list result: code, and rsl, which holds a total and a list of RowsBean rows, each with
 * thirteen fields. Every accessor is plain, so unlike SearchGetMemberBean, getCode and getRows can
 * return null. Callers must null-check rsl, rows and each String before using them.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class StageInquirylistBean {

    private String code;
    private RslBean rsl;

    public String getCode() {
        // This returns null when code was never set, whereas SearchGetMemberBean.getCode returns
        // "" in that case.
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public RslBean getRsl() {
        return rsl;
    }

    public void setRsl(RslBean rsl) {
        this.rsl = rsl;
    }

    public static class RslBean {

        private int total;
        /**
         * total and rows are independent; nothing ties total to rows.size().
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            // This returns the stored list or null; there is no empty-list fallback, so iterating
            // the result needs a null check.
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            /**
             * The field is named uUID but its accessors are getUUID and setUUID. JavaBeans
             * introspection therefore names the property UUID while field-based access sees uUID,
             * and code keyed by one name will not find the other.
             */
            private String uUID;
            private String id;
            private String dajuandaoyu;
            /**
             * timuxinxis and timuxinxiids are each held as a single String; this class does not
             * split or parse them.
             */
            private String timuxinxis;
            private String wenxunceshiren;
            private String wenxunceshirenid;
            private String creatorid;
            /**
             * ceshishijianshi and ceshishijianzhi are longs, so values beyond int range fit, and
             * each reads 0 when never set.
             */
            private long ceshishijianshi;
            /**
             * savestate is an int that defaults to 0, so an unset value and a real 0 read the
             * same.
             */
            private int savestate;
            private String timuxinxiids;
            private String wenxunmudi;
            private String bianhao;
            private long ceshishijianzhi;


            public String getUUID() {
                return uUID;
            }

            /**
             * The parameter is named UUID and is stored into the field uUID.
             */
            public void setUUID(String UUID) {
                this.uUID = UUID;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDajuandaoyu() {
                return dajuandaoyu;
            }

            public void setDajuandaoyu(String dajuandaoyu) {
                this.dajuandaoyu = dajuandaoyu;
            }

            public String getTimuxinxis() {
                return timuxinxis;
            }

            public void setTimuxinxis(String timuxinxis) {
                this.timuxinxis = timuxinxis;
            }

            public String getWenxunceshiren() {
                return wenxunceshiren;
            }

            public void setWenxunceshiren(String wenxunceshiren) {
                this.wenxunceshiren = wenxunceshiren;
            }

            public String getWenxunceshirenid() {
                return wenxunceshirenid;
            }

            public void setWenxunceshirenid(String wenxunceshirenid) {
                this.wenxunceshirenid = wenxunceshirenid;
            }

            public String getCreatorid() {
                return creatorid;
            }

            public void setCreatorid(String creatorid) {
                this.creatorid = creatorid;
            }

            public long getCeshishijianshi() {
                return ceshishijianshi;
            }

            public void setCeshishijianshi(long ceshishijianshi) {
                this.ceshishijianshi = ceshishijianshi;
            }

            public int getSavestate() {
                return savestate;
            }

            public void setSavestate(int savestate) {
                this.savestate = savestate;
            }

            public String getTimuxinxiids() {
                return timuxinxiids;
            }

            public void setTimuxinxiids(String timuxinxiids) {
                this.timuxinxiids = timuxinxiids;
            }

            public String getWenxunmudi() {
                return wenxunmudi;
            }

            public void setWenxunmudi(String wenxunmudi) {
                this.wenxunmudi = wenxunmudi;
            }

            public String getBianhao() {
                return bianhao;
            }

            public void setBianhao(String bianhao) {
                this.bianhao = bianhao;
            }

            public long getCeshishijianzhi() {
                return ceshishijianzhi;
            }

            public void setCeshishijianzhi(long ceshishijianzhi) {
                this.ceshishijianzhi = ceshishijianzhi;
            }
        }
    }

}
