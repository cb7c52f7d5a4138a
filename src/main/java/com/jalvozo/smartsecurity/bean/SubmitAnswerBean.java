/*
 * Holds seven String fields, each with a setter and a getter and each starting as "", and renders
 * all seven through toString. The initial "" means a fresh instance never returns null, but the
 * setters store null as given, so a field set to null reads back null.
 */
package com.jalvozo.smartsecurity.bean;

public class SubmitAnswerBean {

    /**
     * Each field starts as "" so that an instance whose setters are never called still returns
     * non-null values.
     */
    private String timushu = "";
    private String xinliceshiduixiangid = "";
    private String timuxinxiid = "";
    private String timu = "";
    private String xuanzexuanxiangid = "";
    private String xuanxiangneirong = "";
    private String wenbenjieguo = "";

    @Override
    public String toString() {
        // The fields appear in declaration order, each value wrapped in single quotes. A field set
        // to null prints as null because string concatenation turns a null reference into "null".
        return "SubmitAnswerBean{" +
                "timushu='" + timushu + '\'' +
                ", xinliceshiduixiangid='" + xinliceshiduixiangid + '\'' +
                ", timuxinxiid='" + timuxinxiid + '\'' +
                ", timu='" + timu + '\'' +
                ", xuanzexuanxiangid='" + xuanzexuanxiangid + '\'' +
                ", xuanxiangneirong='" + xuanxiangneirong + '\'' +
                ", wenbenjieguo='" + wenbenjieguo + '\'' +
                '}';
    }
    /**
     * The setters do no trimming and no null mapping; the stored value replaces the "" default.
     */
    public void setTimushu(String timushu) {
        this.timushu = timushu;
    }

    public void setXinliceshiduixiangid(String xinliceshiduixiangid) {
        this.xinliceshiduixiangid = xinliceshiduixiangid;
    }

    public void setTimuxinxiid(String timuxinxiid) {
        this.timuxinxiid = timuxinxiid;
    }

    public void setTimu(String timu) {
        this.timu = timu;
    }

    public void setXuanzexuanxiangid(String xuanzexuanxiangid) {
        this.xuanzexuanxiangid = xuanzexuanxiangid;
    }

    public void setXuanxiangneirong(String xuanxiangneirong) {
        this.xuanxiangneirong = xuanxiangneirong;
    }

    public void setWenbenjieguo(String wenbenjieguo) {
        this.wenbenjieguo = wenbenjieguo;
    }

    public String getTimushu() {
        return timushu;
    }

    public String getXinliceshiduixiangid() {
        return xinliceshiduixiangid;
    }

    public String getTimuxinxiid() {
        return timuxinxiid;
    }

    public String getTimu() {
        return timu;
    }

    public String getXuanzexuanxiangid() {
        return xuanzexuanxiangid;
    }

    public String getXuanxiangneirong() {
        return xuanxiangneirong;
    }

    public String getWenbenjieguo() {
        return wenbenjieguo;
    }
}
