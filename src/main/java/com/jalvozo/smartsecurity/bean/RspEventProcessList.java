/*
 * Holds a code string and an RslBean whose rows are RowsBean records of strings, ints, longs and
 * two boolean flags, all plain fields behind getters and setters. The classes here do not
 * implement Parcelable. isBegin and isEnd differ from the other fields in that their accessors use
 * the boolean isX and setX form, such as isEnd() and setEnd(boolean). Nothing in these classes
 * sets or checks any value other than through those setters.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class RspEventProcessList {

    private String code;
    private RslBean rsl;

    public String getCode() {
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

    /**
     * total and rows are independent: total is not derived from rows.size(), and rows stays null
     * until setRows is called.
     */
    public static class RslBean {

        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * Java lets a field and a method share the name isEnd, so isEnd() simply returns this
             * field. Both flags start false.
             */
            private boolean isEnd;
            private boolean isBegin;
            private String chuangjianren;
            /**
             * Like chulishijian, it is declared long, starts at 0 and holds values beyond the int
             * range.
             */
            private long chuangjianshijian;
            private String chuliren;
            private String chulirenid;
            private long chulishijian;
            private String creatorid;
            private int genzongtype;
            private String id;
            private String jieguo;
            private int savestate;
            private String shijianxinxiid;
            private int type;
            private String uUID;
            /**
             * zhuangtai is an int here but a String in RspEventList.RowsBean, so a value cannot be
             * assigned directly from one class to the other.
             */
            private int zhuangtai;

            public boolean isEnd() {
                return isEnd;
            }

            /**
             * Assigns the field without this. because the parameter is named end, so it does not
             * shadow isEnd.
             */
            public void setEnd(boolean end) {
                isEnd = end;
            }

            public boolean isBegin() {
                return isBegin;
            }

            /**
             * Same pattern as setEnd: the parameter begin does not shadow the field isBegin.
             */
            public void setBegin(boolean begin) {
                isBegin = begin;
            }

            public String getChuangjianren() {
                return chuangjianren;
            }

            public void setChuangjianren(String chuangjianren) {
                this.chuangjianren = chuangjianren;
            }

            public long getChuangjianshijian() {
                return chuangjianshijian;
            }

            public void setChuangjianshijian(long chuangjianshijian) {
                this.chuangjianshijian = chuangjianshijian;
            }

            public String getChuliren() {
                return chuliren;
            }

            public void setChuliren(String chuliren) {
                this.chuliren = chuliren;
            }

            public String getChulirenid() {
                return chulirenid;
            }

            public void setChulirenid(String chulirenid) {
                this.chulirenid = chulirenid;
            }

            public long getChulishijian() {
                return chulishijian;
            }

            public void setChulishijian(long chulishijian) {
                this.chulishijian = chulishijian;
            }

            public String getCreatorid() {
                return creatorid;
            }

            public void setCreatorid(String creatorid) {
                this.creatorid = creatorid;
            }

            public int getGenzongtype() {
                return genzongtype;
            }

            public void setGenzongtype(int genzongtype) {
                this.genzongtype = genzongtype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJieguo() {
                return jieguo;
            }

            public void setJieguo(String jieguo) {
                this.jieguo = jieguo;
            }

            public int getSavestate() {
                return savestate;
            }

            public void setSavestate(int savestate) {
                this.savestate = savestate;
            }

            public String getShijianxinxiid() {
                return shijianxinxiid;
            }

            public void setShijianxinxiid(String shijianxinxiid) {
                this.shijianxinxiid = shijianxinxiid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * The accessors use the name UUID while the field is uUID.
             */
            public String getUUID() {
                return uUID;
            }

            public void setUUID(String uUID) {
                this.uUID = uUID;
            }

            public int getZhuangtai() {
                return zhuangtai;
            }

            public void setZhuangtai(int zhuangtai) {
                this.zhuangtai = zhuangtai;
            }
        }
    }
}
