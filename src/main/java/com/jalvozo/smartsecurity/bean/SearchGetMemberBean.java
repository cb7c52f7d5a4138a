/*
 * Wraps the result of a member search: stoken, code, fromUrl, and rsl, which holds a total and a
 * list of RowsBean member rows. The String getters at every level, and getRows, never return null:
 * they fall back to "" or to an empty list. getRsl has no fallback. Setters store values as given,
 * null included, so the defaults exist only on the read side.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchGetMemberBean {

    /**
     * setStoken is declared here, ahead of the other fields, but it behaves like every other
     * setter in the class.
     */
    private String stoken;

    public void setStoken(String stoken) {
        this.stoken = stoken;
    }

    private String code;
    private String fromUrl;
    private RslBean rsl;


    public String getStoken() {
        // Only the read maps null to ""; the field itself can still hold null after
        // setStoken(null), and an empty string and an unset value read the same.
        return stoken == null ? "" : stoken;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFromUrl() {
        return fromUrl == null ? "" : fromUrl;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    /**
     * Unlike the String getters this returns null when rsl was never set, so a chain such as
     * getRsl().getRows() throws NullPointerException in that case.
     */
    public RslBean getRsl() {
        return rsl;
    }

    public void setRsl(RslBean rsl) {
        this.rsl = rsl;
    }

    public static class RslBean {

        /**
         * total is stored on its own and is not checked against rows; nothing keeps it equal to
         * getRows().size().
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            // When rows is null a new empty ArrayList is returned on every call and is not stored,
            // so items added to it are lost. When rows is set, the stored list itself is returned,
            // so changes made through it do change this bean.
            if (rows == null) {
                return new ArrayList<>();
            }
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            /**
             * rowid is the only primitive in RowsBean: it reads 0 when unset and has no ""
             * fallback, so 0 cannot be told apart from a missing value.
             */
            private int rowid;
            private String sex;
            private String name;
            private String accountName;
            private String unitname;
            private String photo;
            private String accountid;
            private String id_card;
            private String nation;
            private String unitid;
            private String telephone;
            private String easename;
            private String nickname;
            private String orgnumber;
            private String orgname;
            private String id;
            private String gangwei;

            /**
             * RowsBean has seventeen fields, rowid and sixteen Strings, each with one setter and
             * one getter. The setters come first, in an order unrelated to the field order.
             */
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

            public int getRowid() {
                return rowid;
            }

            public void setRowid(int rowid) {
                this.rowid = rowid;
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


            /**
             * Every String getter in RowsBean returns "" for null. Callers can then compare or
             * concatenate without null checks, but they cannot tell an unset field from an empty
             * one.
             */
            public String getOrgnumber() {
                return orgnumber == null ? "" : orgnumber;
            }

            public String getNation() {
                return nation == null ? "" : nation;
            }

            public String getAccountName() {
                return accountName == null ? "" : accountName;
            }

            public String getSex() {
                return sex == null ? "" : sex;
            }

            public String getId_card() {
                return id_card == null ? "" : id_card;
            }


            public String getPhoto() {
                return photo == null ? "" : photo;
            }

            public String getTelephone() {
                return telephone == null ? "" : telephone;
            }

            public String getEasename() {
                return easename == null ? "" : easename;
            }

            public String getGangwei() {
                return gangwei == null ? "" : gangwei;
            }

            public String getAccountid() {
                return accountid == null ? "" : accountid;
            }

            public String getOrgname() {
                return orgname == null ? "" : orgname;
            }

            public String getUnitname() {
                return unitname == null ? "" : unitname;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getNickname() {
                return nickname == null ? "" : nickname;
            }

            public String getUnitid() {
                return unitid == null ? "" : unitid;
            }

            public String getId() {
                return id == null ? "" : id;
            }


            /**
             * setId is declared after all the getters. Like the other setters it stores null as
             * given, and getId then returns "".
             */
            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
