/*
 * Holds stoken, code, fromUrl and a list of member records, with getters that never return null:
 * each String getter returns "" in place of null and getRsl returns an empty list. Setters store
 * values as given, null included, so the substitution happens on every read rather than on write.
 * Member records follow the same rule for all their String fields, while the int xulie defaults to
 * 0.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.ArrayList;
import java.util.List;

public class PostIdGetMemberListBean {

    private String stoken;

    public void setStoken(String stoken) {
        this.stoken = stoken;
    }

    public String getStoken() {
        return stoken==null?"":stoken;
    }

    public String getCode() {
        return code==null?"":code;
    }

    public String getFromUrl() {
        return fromUrl==null?"":fromUrl;
    }

    /**
     * When rsl is null, this builds a new empty ArrayList on every call and does not store it, so
     * items added to that list are lost; for example, getRsl().add(r) followed by getRsl().size()
     * gives 0. When rsl is set, the held list itself is returned and changes to it persist.
     */
    public List<RslBean> getRsl() {
        if (rsl==null){
            return new ArrayList<>();
        }
        return rsl;
    }

    /**
     * Fields are declared after the methods that use them; Java resolves field references
     * regardless of position.
     */
    private String code;



    private String fromUrl;
    private List<RslBean> rsl;

    public void setCode(String value) {
        this.code = value;
    }
    public void setFromUrl(String value) {
        this.fromUrl = value;
    }

    /**
     * Stores the list reference as given; a null here makes getRsl fall back to a fresh empty
     * list.
     */
    public void setRsl(List<RslBean> value) {
        this.rsl = value;
    }

    /**
     * One member record; every String getter maps null to "", so a freshly created RslBean reads
     * "" for all of them.
     */
    public static class RslBean {
        private String nation;

        public void setOrgnumber(String orgnumber) {
            this.orgnumber = orgnumber;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setEasename(String easename) {
            this.easename = easename;
        }

        public void setGangwei(String gangwei) {
            this.gangwei = gangwei;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUnitid(String unitid) {
            this.unitid = unitid;
        }

        private String accountName;

        private String sex;
        private String id_card;
        private String photo;
        private String telephone;
        private String easename;
        private String gangwei;
        private String accountid;
        private String orgname;
        private String unitname;
        private String orgnumber;
        private String name;
        private String nickname;
        private String unitid;
        private String id;

        /**
         * Primitive int, so getXulie returns 0 before any set rather than an empty value.
         */
        private int xulie;

        public int getXulie() {
            return xulie;
        }

        public void setXulie(int xulie) {
            this.xulie = xulie;
        }

        public String getOrgnumber() {
            return orgnumber==null?"":orgnumber;
        }

        public String getNation() {
            return nation==null?"":nation;
        }

        public String getAccountName() {
            return accountName==null?"":accountName;
        }

        public String getSex() {
            return sex==null?"":sex;
        }

        public String getId_card() {
            return id_card==null?"":id_card;
        }

        public String getPhoto() {
            return photo==null?"":photo;
        }

        public String getTelephone() {
            return telephone==null?"":telephone;
        }

        public String getEasename() {
            return easename==null?"":easename;
        }

        public String getGangwei() {
            return gangwei==null?"":gangwei;
        }

        public String getAccountid() {
            return accountid==null?"":accountid;
        }

        public String getOrgname() {
            return orgname==null?"":orgname;
        }

        public String getUnitname() {
            return unitname==null?"":unitname;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getNickname() {
            return nickname==null?"":nickname;
        }

        public String getUnitid() {
            return unitid==null?"":unitid;
        }

        /**
         * Same null-to-empty rule as the other getters: an unset id reads as "".
         */
        public String getId() {

            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
