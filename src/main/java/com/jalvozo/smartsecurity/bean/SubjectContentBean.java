/*
 * Wraps a list result: code, and rsl, which holds a total and a list of RowsBean rows. Each row
 * has four Strings besides uUID and id, and five ints. The accessors are plain, so code, rsl, rows
 * and every String can come back null. Each int field reads 0 when it was never set.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class SubjectContentBean {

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

    public static class RslBean {

        private int total;
        /**
         * getRows returns this list or null without a fallback, and total is not checked against
         * the list's size.
         */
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
             * As in StageInquirylistBean, the field is named uUID while its accessors are getUUID
             * and setUUID, so field-based and property-based access use different names.
             */
            private String uUID;
            private String id;
            private String xuanxiangneirong;
            /**
             * timuxinxiid is a String here, and SubmitAnswerBean has a String field with the same
             * name.
             */
            private String timuxinxiid;
            /**
             * shunxu, iszhengquedaan, fenzhi, savestate and iskeshuru are ints with no range
             * checks, so any int value is stored as given.
             */
            private int shunxu;
            private int iszhengquedaan;
            private int fenzhi;
            private int savestate;
            private int iskeshuru;
            private String creatorid;

            public String getUUID() {
                return uUID;
            }

            /**
             * Unlike StageInquirylistBean.setUUID, whose parameter is named UUID, this parameter
             * matches the field name uUID.
             */
            public void setUUID(String uUID) {
                this.uUID = uUID;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getXuanxiangneirong() {
                return xuanxiangneirong;
            }

            public void setXuanxiangneirong(String xuanxiangneirong) {
                this.xuanxiangneirong = xuanxiangneirong;
            }

            public String getTimuxinxiid() {
                return timuxinxiid;
            }

            public void setTimuxinxiid(String timuxinxiid) {
                this.timuxinxiid = timuxinxiid;
            }

            public int getShunxu() {
                return shunxu;
            }

            public void setShunxu(int shunxu) {
                this.shunxu = shunxu;
            }

            public int getIszhengquedaan() {
                return iszhengquedaan;
            }

            public void setIszhengquedaan(int iszhengquedaan) {
                this.iszhengquedaan = iszhengquedaan;
            }

            public int getFenzhi() {
                return fenzhi;
            }

            public void setFenzhi(int fenzhi) {
                this.fenzhi = fenzhi;
            }

            public int getSavestate() {
                return savestate;
            }

            public void setSavestate(int savestate) {
                this.savestate = savestate;
            }

            public int getIskeshuru() {
                return iskeshuru;
            }

            public void setIskeshuru(int iskeshuru) {
                this.iskeshuru = iskeshuru;
            }

            public String getCreatorid() {
                return creatorid;
            }

            public void setCreatorid(String creatorid) {
                this.creatorid = creatorid;
            }
        }
    }
}
