/*
 * Holds a code string and an RslBean that carries a total count and a list of RowsBean records,
 * and lets the whole tree travel through an Android Parcel. Each of the three levels implements
 * Parcelable the same way. writeToParcel pushes the fields in a fixed order, a protected
 * constructor pulls them back in that same order, and a static CREATOR hands the Parcel to that
 * constructor. Writing the outer object calls writeParcelable on rsl, which calls writeList on
 * rows, so one call flattens every row. The accessors only store and return references; nothing
 * checks values or keeps total in step with rows.
 */
package com.jalvozo.smartsecurity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer holder. Its two fields are written as a string and then a parcelable, and the Parcel
 * constructor reads them back in that order.
 */
public class RspEventList implements Parcelable {

    /**
     * Null on a new instance until setCode is called. writeString accepts null and readString
     * gives it back as null.
     */
    private String code;
    /**
     * May be null. writeParcelable records a null and readParcelable then returns null, so a
     * nested RslBean is rebuilt only when one was written.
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

    /**
     * Returns 0 because none of the fields is a file descriptor, which is the case the Parcelable
     * content flags report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: code first, then rsl. The Parcel constructor must read in
     * exactly this order, or each read would pick up the other field's data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // flags is passed through so the nested write sees the same hints as the outer one, such
        // as PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(this.rsl, flags);
    }

    /**
     * Empty constructor for building an instance by hand and filling it through the setters.
     */
    public RspEventList() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Because it is protected, code
     * outside the package that is not a subclass reaches it only through CREATOR.
     */
    protected RspEventList(Parcel in) {
        this.code = in.readString();
        // RslBean's class loader is passed so that the class name stored by writeParcelable can be
        // resolved to RslBean when the nested object is read back.
        this.rsl = in.readParcelable(RslBean.class.getClassLoader());
    }

    /**
     * Parcel looks up a public static field named CREATOR to rebuild Parcelable objects, so
     * renaming or removing it breaks unparceling of RspEventList, including when it is read out of
     * an Intent or Bundle.
     */
    public static final Creator<RspEventList> CREATOR = new Creator<RspEventList>() {
        @Override
        public RspEventList createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes exactly the values
            // writeToParcel produced.
            return new RspEventList(source);
        }

        @Override
        public RspEventList[] newArray(int size) {
            // Returns an array of nulls of the requested size; for example, size 3 gives three
            // empty slots for the caller to fill.
            return new RspEventList[size];
        }
    };

    /**
     * Carries a total count and the list of rows. total is its own int and is not computed from
     * rows, so a list of 2 rows may sit beside a total of 50 or of 0.
     */
    public static class RslBean implements Parcelable {

        /**
         * Defaults to 0 on a new instance and is written and read as a plain int.
         */
        private int total;
        /**
         * May be null on a new instance. After a Parcel round trip it is always a non-null
         * ArrayList, because the Parcel constructor creates one before readList fills it.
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes total before rows, and the Parcel constructor reads them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total);
            // writeList stores the list size and then each element with a type tag, so every
            // RowsBean goes through its own writeToParcel. A null list is written as a size of -1.
            dest.writeList(this.rows);
        }

        public RslBean() {
        }

        /**
         * Creates a fresh ArrayList first because readList adds into the list it is given rather
         * than returning one. A list written as null (size -1) therefore reads back as an empty
         * list, not as null.
         */
        protected RslBean(Parcel in) {
            this.total = in.readInt();
            this.rows = new ArrayList<RowsBean>();
            // The RowsBean class loader lets readList resolve the class name stored with each
            // element. For example, a written list of 3 rows yields 3 RowsBean objects, appended
            // in the order they were written.
            in.readList(this.rows, RowsBean.class.getClassLoader());
        }

        /**
         * RslBean's CREATOR, used by readParcelable in the outer Parcel constructor when it
         * rebuilds rsl.
         */
        public static final Creator<RslBean> CREATOR = new Creator<RslBean>() {
            @Override
            public RslBean createFromParcel(Parcel source) {
                return new RslBean(source);
            }

            @Override
            public RslBean[] newArray(int size) {
                // Like the outer newArray, this returns a typed array of nulls of the given size.
                return new RslBean[size];
            }
        };

        /**
         * One record of the list: a flat set of string, int and long fields, each with a plain
         * getter and setter, plus its own Parcelable code that writes all of them in one fixed
         * sequence.
         */
        public static class RowsBean implements Parcelable {

            /**
             * Like every int and long field here, it is 0 until set. Every string field starts as
             * null.
             */
            private int chulizhuangtai;
            private String bianhao;
            private String caijiqudao;
            private String caijiqudao_text;
            private String chulizhihuizhongxinid;
            private String chulizuoxi;
            private String creatorid;
            private String dalei;
            private int ddcheckstate;
            private int deleteflag;
            private int diaoduzhuangtai;
            /**
             * Declared long, like shangbaoshijian, so it holds values beyond the int limit of
             * 2147483647. It is written with writeLong and read with readLong.
             */
            private long fenpeishijian;
            private int fujian;
            private String id;
            private int isup;
            private int isxhetongyingji;
            private int iszhiyuan;
            private String jibie;
            private String jibie_text;
            private String jingweidu;
            private String miaoshu;
            private int savestate;
            private String shangbaoren;
            private String shangbaorenid;
            private long shangbaoshijian;
            private int shenhetag;
            private int shijianop;
            private String suoshuxiangmuid;
            private String suoshuzhihuizhongxinid;
            private String title;
            private String uUID;
            private String wanggeid;
            private String wanggeming;
            private String weizhi;
            private String yijian;
            private String yingjijiazhu;
            private String yingjijiazhu_text;
            private String zhuangtai;
            private String zhuangtai_text;
            private String zilei;
            private String zilei_text;
            private String chulizuoxiid;

            public String getBianhao() {
                return bianhao;
            }

            public void setBianhao(String bianhao) {
                this.bianhao = bianhao;
            }

            public String getCaijiqudao() {
                return caijiqudao;
            }

            public void setCaijiqudao(String caijiqudao) {
                this.caijiqudao = caijiqudao;
            }

            public String getCaijiqudao_text() {
                return caijiqudao_text;
            }

            public void setCaijiqudao_text(String caijiqudao_text) {
                this.caijiqudao_text = caijiqudao_text;
            }

            public String getChulizhihuizhongxinid() {
                return chulizhihuizhongxinid;
            }

            public void setChulizhihuizhongxinid(String chulizhihuizhongxinid) {
                this.chulizhihuizhongxinid = chulizhihuizhongxinid;
            }

            public int getChulizhuangtai() {
                return chulizhuangtai;
            }

            public void setChulizhuangtai(int chulizhuangtai) {
                this.chulizhuangtai = chulizhuangtai;
            }

            public String getChulizuoxi() {
                return chulizuoxi;
            }

            public void setChulizuoxi(String chulizuoxi) {
                this.chulizuoxi = chulizuoxi;
            }

            public String getCreatorid() {
                return creatorid;
            }

            public void setCreatorid(String creatorid) {
                this.creatorid = creatorid;
            }

            public String getDalei() {
                return dalei;
            }

            public void setDalei(String dalei) {
                this.dalei = dalei;
            }

            public int getDdcheckstate() {
                return ddcheckstate;
            }

            public void setDdcheckstate(int ddcheckstate) {
                this.ddcheckstate = ddcheckstate;
            }

            public int getDeleteflag() {
                return deleteflag;
            }

            public void setDeleteflag(int deleteflag) {
                this.deleteflag = deleteflag;
            }

            public int getDiaoduzhuangtai() {
                return diaoduzhuangtai;
            }

            public void setDiaoduzhuangtai(int diaoduzhuangtai) {
                this.diaoduzhuangtai = diaoduzhuangtai;
            }

            public long getFenpeishijian() {
                return fenpeishijian;
            }

            public void setFenpeishijian(long fenpeishijian) {
                this.fenpeishijian = fenpeishijian;
            }

            public int getFujian() {
                return fujian;
            }

            public void setFujian(int fujian) {
                this.fujian = fujian;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIsup() {
                return isup;
            }

            public void setIsup(int isup) {
                this.isup = isup;
            }

            public int getIsxhetongyingji() {
                return isxhetongyingji;
            }

            public void setIsxhetongyingji(int isxhetongyingji) {
                this.isxhetongyingji = isxhetongyingji;
            }

            public int getIszhiyuan() {
                return iszhiyuan;
            }

            public void setIszhiyuan(int iszhiyuan) {
                this.iszhiyuan = iszhiyuan;
            }

            public String getJibie() {
                return jibie;
            }

            public void setJibie(String jibie) {
                this.jibie = jibie;
            }

            public String getJibie_text() {
                return jibie_text;
            }

            public void setJibie_text(String jibie_text) {
                this.jibie_text = jibie_text;
            }

            public String getJingweidu() {
                return jingweidu;
            }

            public void setJingweidu(String jingweidu) {
                this.jingweidu = jingweidu;
            }

            public String getMiaoshu() {
                return miaoshu;
            }

            public void setMiaoshu(String miaoshu) {
                this.miaoshu = miaoshu;
            }

            public int getSavestate() {
                return savestate;
            }

            public void setSavestate(int savestate) {
                this.savestate = savestate;
            }

            public String getShangbaoren() {
                return shangbaoren;
            }

            public void setShangbaoren(String shangbaoren) {
                this.shangbaoren = shangbaoren;
            }

            public String getShangbaorenid() {
                return shangbaorenid;
            }

            public void setShangbaorenid(String shangbaorenid) {
                this.shangbaorenid = shangbaorenid;
            }

            public long getShangbaoshijian() {
                return shangbaoshijian;
            }

            public void setShangbaoshijian(long shangbaoshijian) {
                this.shangbaoshijian = shangbaoshijian;
            }

            public int getShenhetag() {
                return shenhetag;
            }

            public void setShenhetag(int shenhetag) {
                this.shenhetag = shenhetag;
            }

            public int getShijianop() {
                return shijianop;
            }

            public void setShijianop(int shijianop) {
                this.shijianop = shijianop;
            }

            public String getSuoshuxiangmuid() {
                return suoshuxiangmuid;
            }

            public void setSuoshuxiangmuid(String suoshuxiangmuid) {
                this.suoshuxiangmuid = suoshuxiangmuid;
            }

            public String getSuoshuzhihuizhongxinid() {
                return suoshuzhihuizhongxinid;
            }

            public void setSuoshuzhihuizhongxinid(String suoshuzhihuizhongxinid) {
                this.suoshuzhihuizhongxinid = suoshuzhihuizhongxinid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * The accessors are named getUUID and setUUID while the field is uUID. The Parcel code
             * uses the field directly, so the accessor names play no part in parceling.
             */
            public String getUUID() {
                return uUID;
            }

            public void setUUID(String uUID) {
                this.uUID = uUID;
            }

            public String getWanggeid() {
                return wanggeid;
            }

            public void setWanggeid(String wanggeid) {
                this.wanggeid = wanggeid;
            }

            public String getWanggeming() {
                return wanggeming;
            }

            public void setWanggeming(String wanggeming) {
                this.wanggeming = wanggeming;
            }

            public String getWeizhi() {
                return weizhi;
            }

            public void setWeizhi(String weizhi) {
                this.weizhi = weizhi;
            }

            public String getYijian() {
                return yijian;
            }

            public void setYijian(String yijian) {
                this.yijian = yijian;
            }

            public String getYingjijiazhu() {
                return yingjijiazhu;
            }

            public void setYingjijiazhu(String yingjijiazhu) {
                this.yingjijiazhu = yingjijiazhu;
            }

            public String getYingjijiazhu_text() {
                return yingjijiazhu_text;
            }

            public void setYingjijiazhu_text(String yingjijiazhu_text) {
                this.yingjijiazhu_text = yingjijiazhu_text;
            }

            public String getZhuangtai() {
                return zhuangtai;
            }

            public void setZhuangtai(String zhuangtai) {
                this.zhuangtai = zhuangtai;
            }

            public String getZhuangtai_text() {
                return zhuangtai_text;
            }

            public void setZhuangtai_text(String zhuangtai_text) {
                this.zhuangtai_text = zhuangtai_text;
            }

            public String getZilei() {
                return zilei;
            }

            public void setZilei(String zilei) {
                this.zilei = zilei;
            }

            public String getZilei_text() {
                return zilei_text;
            }

            public void setZilei_text(String zilei_text) {
                this.zilei_text = zilei_text;
            }

            public String getChulizuoxiid() {
                return chulizuoxiid;
            }

            public void setChulizuoxiid(String chulizuoxiid) {
                this.chulizuoxiid = chulizuoxiid;
            }

            /**
             * Returns 0 because none of the fields is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all 42 fields as 11 ints, 2 longs and 29 strings, following the order of the
             * field declarations. Parcel stores no field names, so the Parcel constructor must
             * read the same types in the same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This int is matched by the first readInt in the Parcel constructor. If a field
                // were added here but not there, every later read would be shifted by one value.
                dest.writeInt(this.chulizhuangtai);
                dest.writeString(this.bianhao);
                dest.writeString(this.caijiqudao);
                dest.writeString(this.caijiqudao_text);
                dest.writeString(this.chulizhihuizhongxinid);
                dest.writeString(this.chulizuoxi);
                dest.writeString(this.creatorid);
                dest.writeString(this.dalei);
                dest.writeInt(this.ddcheckstate);
                dest.writeInt(this.deleteflag);
                dest.writeInt(this.diaoduzhuangtai);
                // A long takes 8 bytes in the Parcel where an int takes 4, so writeLong here must
                // be paired with readLong, not readInt, or all following fields would be misread.
                dest.writeLong(this.fenpeishijian);
                dest.writeInt(this.fujian);
                dest.writeString(this.id);
                dest.writeInt(this.isup);
                dest.writeInt(this.isxhetongyingji);
                dest.writeInt(this.iszhiyuan);
                dest.writeString(this.jibie);
                dest.writeString(this.jibie_text);
                dest.writeString(this.jingweidu);
                dest.writeString(this.miaoshu);
                dest.writeInt(this.savestate);
                dest.writeString(this.shangbaoren);
                dest.writeString(this.shangbaorenid);
                dest.writeLong(this.shangbaoshijian);
                dest.writeInt(this.shenhetag);
                dest.writeInt(this.shijianop);
                dest.writeString(this.suoshuxiangmuid);
                dest.writeString(this.suoshuzhihuizhongxinid);
                dest.writeString(this.title);
                dest.writeString(this.uUID);
                dest.writeString(this.wanggeid);
                dest.writeString(this.wanggeming);
                dest.writeString(this.weizhi);
                dest.writeString(this.yijian);
                dest.writeString(this.yingjijiazhu);
                dest.writeString(this.yingjijiazhu_text);
                dest.writeString(this.zhuangtai);
                dest.writeString(this.zhuangtai_text);
                dest.writeString(this.zilei);
                dest.writeString(this.zilei_text);
                // The last value written, so its matching readString must also come last in the
                // Parcel constructor.
                dest.writeString(this.chulizuoxiid);
            }

            /**
             * Empty constructor. All fields keep their defaults, 0 or null, until a setter runs.
             */
            public RowsBean() {
            }

            /**
             * Mirrors writeToParcel line for line: the same field order, with readInt, readLong or
             * readString chosen to match each write.
             */
            protected RowsBean(Parcel in) {
                this.chulizhuangtai = in.readInt();
                this.bianhao = in.readString();
                this.caijiqudao = in.readString();
                this.caijiqudao_text = in.readString();
                this.chulizhihuizhongxinid = in.readString();
                this.chulizuoxi = in.readString();
                this.creatorid = in.readString();
                this.dalei = in.readString();
                this.ddcheckstate = in.readInt();
                this.deleteflag = in.readInt();
                this.diaoduzhuangtai = in.readInt();
                this.fenpeishijian = in.readLong();
                this.fujian = in.readInt();
                this.id = in.readString();
                this.isup = in.readInt();
                this.isxhetongyingji = in.readInt();
                this.iszhiyuan = in.readInt();
                this.jibie = in.readString();
                this.jibie_text = in.readString();
                this.jingweidu = in.readString();
                this.miaoshu = in.readString();
                this.savestate = in.readInt();
                this.shangbaoren = in.readString();
                this.shangbaorenid = in.readString();
                this.shangbaoshijian = in.readLong();
                this.shenhetag = in.readInt();
                this.shijianop = in.readInt();
                this.suoshuxiangmuid = in.readString();
                this.suoshuzhihuizhongxinid = in.readString();
                this.title = in.readString();
                this.uUID = in.readString();
                this.wanggeid = in.readString();
                this.wanggeming = in.readString();
                this.weizhi = in.readString();
                this.yijian = in.readString();
                this.yingjijiazhu = in.readString();
                this.yingjijiazhu_text = in.readString();
                this.zhuangtai = in.readString();
                this.zhuangtai_text = in.readString();
                this.zilei = in.readString();
                this.zilei_text = in.readString();
                this.chulizuoxiid = in.readString();
            }

            /**
             * Parcel uses this when readList in RslBean meets a RowsBean element, and when any
             * code reads a single RowsBean from a Parcel.
             */
            public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
                @Override
                public RowsBean createFromParcel(Parcel source) {
                    return new RowsBean(source);
                }

                @Override
                public RowsBean[] newArray(int size) {
                    // Returns an array of the given size with every slot null.
                    return new RowsBean[size];
                }
            };
        }
    }
}
