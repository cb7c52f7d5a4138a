/*
 * Models a paged response of file records: the outer object pairs a code string with an rsl
 * object, rsl pairs a total count with a list of rows, and each row is one file record exposed
 * through plain getter and setter pairs. Nothing here validates or converts values, and every
 * field keeps Java's default (null for strings and the list, 0 for numbers) until a setter assigns
 * it, so callers must handle a missing rsl or rows list.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

/**
 * 任务中心图片Bean
 */
public class TaskCenterImageBean {
    /**
     * Kept as a String and never interpreted within this class.
     */
    private String code;
    /**
     * Null until setRsl is called, so getRsl().getRows() needs a null check on rsl first.
     */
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

        /**
         * Set independently of rows, and nothing ties total to rows.size(); total may read 57
         * while rows holds 10 entries, so code that counts or pages must read the one it means.
         */
        private int total;
        /**
         * Null rather than empty when never set, so an empty list and a missing list are distinct
         * states here.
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

        /**
         * Each row is a flat record with no behaviour; numeric fields default to 0 and text fields
         * to null when unset, so a stored 0 cannot be told apart from an absent value.
         */
        public static class RowsBean {

            private String syspath;
            private String suffix;
            private String customname;
            private int downloadtimes;
            /**
             * Held as a double, so fractional sizes survive; any rounding or unit formatting has
             * to happen where the value is shown.
             */
            private double filesize;
            private String creatorid;
            private int filecategory;
            /**
             * A long, so values past the int range (above 2147483647) fit without overflow.
             */
            private long timeflag;
            private int statemark;
            private int savestate;
            private String sysname;
            private String upuser;
            private String dir;
            private String value;
            private String remark;
            private String id;
            /**
             * The field is uUID but its accessors are getUUID and setUUID; under JavaBeans naming
             * that pair forms the property UUID, so tools that read fields and tools that read
             * accessors see different names for the same value.
             */
            private String uUID;
            private String dirtype;
            private String filename;
            private String url;

            public String getSyspath() {
                return syspath;
            }

            public void setSyspath(String syspath) {
                this.syspath = syspath;
            }

            public String getSuffix() {
                return suffix;
            }

            public void setSuffix(String suffix) {
                this.suffix = suffix;
            }

            public String getCustomname() {
                return customname;
            }

            public void setCustomname(String customname) {
                this.customname = customname;
            }

            public int getDownloadtimes() {
                return downloadtimes;
            }

            public void setDownloadtimes(int downloadtimes) {
                this.downloadtimes = downloadtimes;
            }

            public double getFilesize() {
                return filesize;
            }

            public void setFilesize(double filesize) {
                this.filesize = filesize;
            }

            public String getCreatorid() {
                return creatorid;
            }

            public void setCreatorid(String creatorid) {
                this.creatorid = creatorid;
            }

            public int getFilecategory() {
                return filecategory;
            }

            public void setFilecategory(int filecategory) {
                this.filecategory = filecategory;
            }

            public long getTimeflag() {
                return timeflag;
            }

            public void setTimeflag(long timeflag) {
                this.timeflag = timeflag;
            }

            public int getStatemark() {
                return statemark;
            }

            public void setStatemark(int statemark) {
                this.statemark = statemark;
            }

            public int getSavestate() {
                return savestate;
            }

            public void setSavestate(int savestate) {
                this.savestate = savestate;
            }

            public String getSysname() {
                return sysname;
            }

            public void setSysname(String sysname) {
                this.sysname = sysname;
            }

            public String getUpuser() {
                return upuser;
            }

            public void setUpuser(String upuser) {
                this.upuser = upuser;
            }

            public String getDir() {
                return dir;
            }

            public void setDir(String dir) {
                this.dir = dir;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUUID() {
                return uUID;
            }

            public void setUUID(String uUID) {
                this.uUID = uUID;
            }

            public String getDirtype() {
                return dirtype;
            }

            public void setDirtype(String dirtype) {
                this.dirtype = dirtype;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
