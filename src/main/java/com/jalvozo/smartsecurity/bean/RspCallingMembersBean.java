/*
 * Holds stoken, fromUrl, code and a list of member records whose getters return fields exactly as
 * stored, null included, unlike PostIdGetMemberListBean. Each RslBean mixes Strings, ints,
 * Object-typed fields and one boolean flag that starts false and changes only through
 * setHasRedPoint.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class RspCallingMembersBean {

    private String stoken;
    private String fromUrl;
    private String code;
    /**
     * Null until setRsl is called, and getRsl then returns null, so callers must check before
     * iterating.
     */
    private List<RslBean> rsl;

    public String getStoken() {
        return stoken;
    }

    public void setStoken(String stoken) {
        this.stoken = stoken;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the held list itself, so adding or removing elements through the result changes this
     * bean.
     */
    public List<RslBean> getRsl() {
        return rsl;
    }

    public void setRsl(List<RslBean> rsl) {
        this.rsl = rsl;
    }

    public static class RslBean {

        private String gangweiid;
        /**
         * status, banned and itemid are typed Object; their runtime class is whatever the setter
         * received, so callers must instanceof-check before casting.
         */
        private Object status;
        private String nickname;
        private String photourl;
        private String userid;
        /**
         * Primitive int like grouptype: reads 0 when never set.
         */
        private int activetype;
        private String photo;
        private Object banned;
        private String orgtype;
        /**
         * Stored as a String, not a boolean, so a check must compare text and handle null.
         */
        private String ismaster;
        private String owner;
        private String age;
        private String name;
        private String guard_cert;
        private String groupid;
        private String telephone;
        private Object itemid;
        private String roomid;
        private String username;
        private int grouptype;

        public String getGangweiid() {
            return gangweiid;
        }

        public void setGangweiid(String gangweiid) {
            this.gangweiid = gangweiid;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * Reads mingcheng, which is declared further down among company and itemname; field
         * position does not affect access.
         */
        public String getMingcheng() {
            return mingcheng;
        }

        public void setMingcheng(String mingcheng) {
            this.mingcheng = mingcheng;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        /**
         * These fields and memberid sit between accessors; Java lets fields be declared anywhere
         * in the class body.
         */
        private String mingcheng;
        private String company;
        private String itemname;

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        private String memberid;

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getPhotourl() {
            return photourl;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getActivetype() {
            return activetype;
        }

        public void setActivetype(int activetype) {
            this.activetype = activetype;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Object getItemid() {
            return itemid;
        }

        public void setItemid(Object itemid) {
            this.itemid = itemid;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Returns Object even when the stored value is a Boolean, so a caller tests banned
         * instanceof Boolean before unboxing.
         */
        public Object getBanned() {
            return banned;
        }

        public void setBanned(Object banned) {
            this.banned = banned;
        }

        public String getOrgtype() {
            return orgtype;
        }

        public void setOrgtype(String orgtype) {
            this.orgtype = orgtype;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getGrouptype() {
            return grouptype;
        }

        /**
         * Stores any int with no range check.
         */
        public void setGrouptype(int grouptype) {
            this.grouptype = grouptype;
        }

        public String getIsmaster() {
            return ismaster;
        }

        public void setIsmaster(String ismaster) {
            this.ismaster = ismaster;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGuard_cert() {
            return guard_cert;
        }

        public void setGuard_cert(String guard_cert) {
            this.guard_cert = guard_cert;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        /**
         * The field is named isHasRedPoint, but its accessors isHasRedPoint() and setHasRedPoint
         * are treated by JavaBeans introspection as the property hasRedPoint; anything binding by
         * field name sees isHasRedPoint instead.
         */
        private boolean isHasRedPoint;

        public boolean isHasRedPoint() {
            return isHasRedPoint;
        }

        /**
         * The parameter name differs from the field, so assigning without this. still reaches the
         * field.
         */
        public void setHasRedPoint(boolean hasRedPoint) {
            isHasRedPoint = hasRedPoint;
        }
    }

}
