/*
 * Holds a code string and an RslBean that pairs a total with a list of RowsBean records, using
 * plain fields behind getters and setters. The records carry string, int, long and boolean fields.
 * Unlike RspEventList, none of these classes implements Parcelable, so an instance cannot be
 * written into a Parcel as it stands. Nothing here checks a value or ties total to the number of
 * rows.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

/**
 * Outer holder whose code and rsl are both null until their setters are called.
 */
public class RspEventPicBean {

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
     * total is a separate int that is not computed from rows. rows stays null until setRows is
     * called.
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
             * The only boolean field. It starts false on every new instance and is read through
             * getisIsclickd and written through setIsclickd.
             */
            private boolean isclickd;
            private String creatorid;
            private String customname;
            private String dir;
            private String dirtype;
            /**
             * Like the other int fields, it is 0 until set. The string fields start as null.
             */
            private int downloadtimes;
            private int filecategory;
            private String filename;
            /**
             * As an int it holds values only up to 2147483647.
             */
            private int filesize;
            private String id;
            private String remark;
            private int savestate;
            private int statemark;
            private String suffix;
            private String sysname;
            private String syspath;
            /**
             * Declared long, so it holds values beyond the int range. It starts at 0.
             */
            private long timeflag;
            private String uUID;
            private String upuser;
            private String url;
            private String value;

            /**
             * Returns the stored flag, which stays false until setIsclickd(true) is called.
             */
            public boolean getisIsclickd() {
                return isclickd;
            }

            /**
             * Overwrites the flag. For example, after setIsclickd(true), getisIsclickd() returns
             * true until the flag is set again.
             */
            public void setIsclickd(boolean isclickd) {
                this.isclickd = isclickd;

            }

            public String getCreatorid() {
                return creatorid;
            }

            public void setCreatorid(String creatorid) {
                this.creatorid = creatorid;
            }

            public String getCustomname() {
                return customname;
            }

            public void setCustomname(String customname) {
                this.customname = customname;
            }

            public String getDir() {
                return dir;
            }

            public void setDir(String dir) {
                this.dir = dir;
            }

            public String getDirtype() {
                return dirtype;
            }

            public void setDirtype(String dirtype) {
                this.dirtype = dirtype;
            }

            public int getDownloadtimes() {
                return downloadtimes;
            }

            public void setDownloadtimes(int downloadtimes) {
                this.downloadtimes = downloadtimes;
            }

            public int getFilecategory() {
                return filecategory;
            }

            public void setFilecategory(int filecategory) {
                this.filecategory = filecategory;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public int getFilesize() {
                return filesize;
            }

            public void setFilesize(int filesize) {
                this.filesize = filesize;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getSavestate() {
                return savestate;
            }

            public void setSavestate(int savestate) {
                this.savestate = savestate;
            }

            public int getStatemark() {
                return statemark;
            }

            public void setStatemark(int statemark) {
                this.statemark = statemark;
            }

            public String getSuffix() {
                return suffix;
            }

            public void setSuffix(String suffix) {
                this.suffix = suffix;
            }

            public String getSysname() {
                return sysname;
            }

            public void setSysname(String sysname) {
                this.sysname = sysname;
            }

            public String getSyspath() {
                return syspath;
            }

            public void setSyspath(String syspath) {
                this.syspath = syspath;
            }

            public long getTimeflag() {
                return timeflag;
            }

            public void setTimeflag(long timeflag) {
                this.timeflag = timeflag;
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

            public String getUpuser() {
                return upuser;
            }

            public void setUpuser(String upuser) {
                this.upuser = upuser;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
