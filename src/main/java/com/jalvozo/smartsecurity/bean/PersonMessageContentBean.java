/*
 * Holds three top-level strings (stoken, code, fromUrl) plus one nested RslBean carrying a single
 * person's record with several dozen attributes. Every member is a plain field with a getter and
 * setter that read and write it directly, with no validation, conversion or null substitution.
 * Unset String and Object fields read back as null and unset int fields read back as 0, so callers
 * must null-check before use and cannot tell a stored 0 from a missing value. Neither class
 * overrides equals, hashCode or toString, so two instances with identical fields still compare
 * unequal.
 */
package com.jalvozo.smartsecurity.bean;

/**
 * Declares no constructor, so Java supplies a public no-argument one; a new instance starts with
 * all four fields null and is filled only through the setters.
 */
public class PersonMessageContentBean {

    /**
     * Read back unchanged by getStoken, including null; unlike PostIdGetMemberListBean, nothing
     * here replaces null with an empty string.
     */
    private String stoken;
    /**
     * Kept as a String, not a number, so any numeric comparison has to parse it and handle null
     * first.
     */
    private String code;
    private String fromUrl;
    /**
     * A single nested record rather than a list, unlike the rsl fields in PostIdGetMemberListBean
     * and RspCallingMembersBean; it stays null until setRsl is called.
     */
    private RslBean rsl;

    public String getStoken() {
        return stoken;
    }

    /**
     * Overwrites any earlier token with the given value, null included.
     */
    public void setStoken(String stoken) {
        this.stoken = stoken;
    }

    public String getCode() {
        return code;
    }

    /**
     * Stores the value as given, so null or an empty string overwrites a previous code without
     * complaint.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    /**
     * Stored as given; nothing checks that the text is a well-formed URL.
     */
    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    /**
     * Returns the held RslBean itself, not a copy, so calling setters on the result changes this
     * bean's contents; returns null if setRsl was never called.
     */
    public RslBean getRsl() {
        return rsl;
    }

    /**
     * Replaces the held record reference; passing null clears it, after which getRsl returns null.
     */
    public void setRsl(RslBean rsl) {
        this.rsl = rsl;
    }

    /**
     * Static, so it can be created on its own with new PersonMessageContentBean.RslBean() without
     * an outer instance; like the outer class it relies on the implicit no-argument constructor.
     */
    public static class RslBean {

        /**
         * Fields named for photos and images (this one, card_photo1, card_photo2, guard_cert_img,
         * health_img and photo) are stored as plain Strings; the class neither checks nor loads
         * what they contain.
         */
        private String contract_photo;
        private String orgnumber;
        private String id;
        private String contractid;
        private String fujian;
        private String old_name;
        private String id_card;
        private String introducer_tel;
        private String contracts_statuts;
        private String position;
        private String education_experience;
        /**
         * Typed as Object, so it can hold a value of any class; callers must test with instanceof
         * before casting, since a wrong cast throws ClassCastException.
         */
        private Object creator;
        /**
         * A primitive int, so it reads 0 both when never set and when set to 0; the same holds for
         * savestate, signstate and online.
         */
        private int isfengongsi;
        /**
         * Values such as height, age, salary, insurance_base and insurance_rate are kept as
         * Strings, so callers that parse them must guard against null and non-numeric text.
         */
        private String height;
        private String military_status;
        private String email;
        private String address;
        private String driver_license_numbe;
        private String card_photo2;
        private String card_photo1;
        private String performance;
        private String period;
        private String guard_cert_img;
        private String photo;
        private String salary_type;
        private String profession;
        private String performance_type;
        private int savestate;
        /**
         * A plain String field with no link to java.util.UUID; nothing here generates it or checks
         * its format.
         */
        private String UUID;
        private String orgtype;
        private String age;
        private String insurance_base;
        private String insurance_type;
        private String health_img;
        private String contract_duration;
        private String unitname;
        private String car_type;
        private String salary;
        private String introducer;
        /**
         * Values named as dates, such as hiredate, birthday, examdate and createtime, are stored
         * as Strings with no parsing, so the class imposes no date format.
         */
        private String hiredate;
        private String ismarried;
        private String health_level;
        private String unitid;
        private String type;
        private String register_type;
        private String education_level;
        private String status;
        private String commandcenterid;
        private String birthday;
        private String nation;
        private String person_type_name;
        private String blood_type;
        private String guard_cert;
        private String examdate;
        private int signstate;
        private String emergency_contact_tel;
        private String sex;
        private String exam_duration;
        private String person_type_code;
        private String insurance_rate;
        private String census_register;
        private String orgname;
        private String createtime;
        private String politics_status;
        private String name;
        private String register_password;
        private String register_login_name;
        /**
         * creator_id and creatorid are two separate fields with their own accessor pairs; setting
         * one leaves the other unchanged, so code must read whichever one was filled.
         */
        private String creator_id;
        /**
         * Object-typed like creator; whatever was stored comes back as Object and must be
         * type-checked before use.
         */
        private Object sessiontime;
        private String creatorid;
        private String telephone;
        private String emergency_contact_person;
        private String postal_code;
        /**
         * Primitive int defaulting to 0 when setOnline is never called.
         */
        private int online;

        /**
         * The introducer accessors sit first, ahead of the order in which the fields are declared;
         * member order in a Java class has no effect on behavior.
         */
        public String getIntroducer() {
            return introducer;
        }

        public void setIntroducer(String introducer) {
            this.introducer = introducer;
        }

        public String getContract_photo() {
            return contract_photo;
        }

        public void setContract_photo(String contract_photo) {
            this.contract_photo = contract_photo;
        }

        public String getOrgnumber() {
            return orgnumber;
        }

        public void setOrgnumber(String orgnumber) {
            this.orgnumber = orgnumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContractid() {
            return contractid;
        }

        public void setContractid(String contractid) {
            this.contractid = contractid;
        }

        public String getFujian() {
            return fujian;
        }

        public void setFujian(String fujian) {
            this.fujian = fujian;
        }

        public String getOld_name() {
            return old_name;
        }

        public void setOld_name(String old_name) {
            this.old_name = old_name;
        }

        /**
         * Returned as stored; the class performs no format check on this value or on telephone,
         * email or postal_code.
         */
        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getIntroducer_tel() {
            return introducer_tel;
        }

        public void setIntroducer_tel(String introducer_tel) {
            this.introducer_tel = introducer_tel;
        }

        public String getContracts_statuts() {
            return contracts_statuts;
        }

        public void setContracts_statuts(String contracts_statuts) {
            this.contracts_statuts = contracts_statuts;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getEducation_experience() {
            return education_experience;
        }

        public void setEducation_experience(String education_experience) {
            this.education_experience = education_experience;
        }

        /**
         * Returns the stored reference as Object; for example, a caller expecting a String would
         * test creator instanceof String before casting.
         */
        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        /**
         * Returns 0 for a freshly built RslBean, so a caller cannot distinguish unset from an
         * explicit 0 without extra state.
         */
        public int getIsfengongsi() {
            return isfengongsi;
        }

        /**
         * Accepts any int; nothing limits it to particular values.
         */
        public void setIsfengongsi(int isfengongsi) {
            this.isfengongsi = isfengongsi;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getMilitary_status() {
            return military_status;
        }

        public void setMilitary_status(String military_status) {
            this.military_status = military_status;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDriver_license_numbe() {
            return driver_license_numbe;
        }

        public void setDriver_license_numbe(String driver_license_numbe) {
            this.driver_license_numbe = driver_license_numbe;
        }

        public String getCard_photo2() {
            return card_photo2;
        }

        public void setCard_photo2(String card_photo2) {
            this.card_photo2 = card_photo2;
        }

        public String getCard_photo1() {
            return card_photo1;
        }

        public void setCard_photo1(String card_photo1) {
            this.card_photo1 = card_photo1;
        }

        public String getPerformance() {
            return performance;
        }

        public void setPerformance(String performance) {
            this.performance = performance;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getGuard_cert_img() {
            return guard_cert_img;
        }

        public void setGuard_cert_img(String guard_cert_img) {
            this.guard_cert_img = guard_cert_img;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSalary_type() {
            return salary_type;
        }

        public void setSalary_type(String salary_type) {
            this.salary_type = salary_type;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getPerformance_type() {
            return performance_type;
        }

        public void setPerformance_type(String performance_type) {
            this.performance_type = performance_type;
        }

        /**
         * Same default-0 behavior as getIsfengongsi; the class gives no meaning to particular
         * values.
         */
        public int getSavestate() {
            return savestate;
        }

        public void setSavestate(int savestate) {
            this.savestate = savestate;
        }

        public String getUUID() {
            return UUID;
        }

        /**
         * The parameter shares the field's name, so this.UUID is what reaches the field; dropping
         * this. would make the statement assign the parameter to itself and leave the field
         * unchanged.
         */
        public void setUUID(String UUID) {
            this.UUID = UUID;
        }

        public String getOrgtype() {
            return orgtype;
        }

        public void setOrgtype(String orgtype) {
            this.orgtype = orgtype;
        }

        /**
         * Returns the raw String; for example, a stored "35" parses to 35 with Integer.parseInt,
         * while null or "" makes that call throw NumberFormatException.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getInsurance_base() {
            return insurance_base;
        }

        public void setInsurance_base(String insurance_base) {
            this.insurance_base = insurance_base;
        }

        public String getInsurance_type() {
            return insurance_type;
        }

        public void setInsurance_type(String insurance_type) {
            this.insurance_type = insurance_type;
        }

        public String getHealth_img() {
            return health_img;
        }

        public void setHealth_img(String health_img) {
            this.health_img = health_img;
        }

        public String getContract_duration() {
            return contract_duration;
        }

        public void setContract_duration(String contract_duration) {
            this.contract_duration = contract_duration;
        }

        public String getUnitname() {
            return unitname;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        /**
         * Returned exactly as stored; any arithmetic needs a parse, and null must be handled
         * before calling Double.parseDouble, which throws NullPointerException on it.
         */
        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }



        public String getHiredate() {
            return hiredate;
        }

        public void setHiredate(String hiredate) {
            this.hiredate = hiredate;
        }

        public String getIsmarried() {
            return ismarried;
        }

        public void setIsmarried(String ismarried) {
            this.ismarried = ismarried;
        }

        public String getHealth_level() {
            return health_level;
        }

        public void setHealth_level(String health_level) {
            this.health_level = health_level;
        }

        public String getUnitid() {
            return unitid;
        }

        public void setUnitid(String unitid) {
            this.unitid = unitid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRegister_type() {
            return register_type;
        }

        public void setRegister_type(String register_type) {
            this.register_type = register_type;
        }

        public String getEducation_level() {
            return education_level;
        }

        public void setEducation_level(String education_level) {
            this.education_level = education_level;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCommandcenterid() {
            return commandcenterid;
        }

        public void setCommandcenterid(String commandcenterid) {
            this.commandcenterid = commandcenterid;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getPerson_type_name() {
            return person_type_name;
        }

        public void setPerson_type_name(String person_type_name) {
            this.person_type_name = person_type_name;
        }

        public String getBlood_type() {
            return blood_type;
        }

        public void setBlood_type(String blood_type) {
            this.blood_type = blood_type;
        }

        public String getGuard_cert() {
            return guard_cert;
        }

        public void setGuard_cert(String guard_cert) {
            this.guard_cert = guard_cert;
        }

        public String getExamdate() {
            return examdate;
        }

        public void setExamdate(String examdate) {
            this.examdate = examdate;
        }

        /**
         * Returns the int last passed to setSignstate, which may be any value including negatives,
         * since the setter does no range check.
         */
        public int getSignstate() {
            return signstate;
        }

        public void setSignstate(int signstate) {
            this.signstate = signstate;
        }

        public String getEmergency_contact_tel() {
            return emergency_contact_tel;
        }

        public void setEmergency_contact_tel(String emergency_contact_tel) {
            this.emergency_contact_tel = emergency_contact_tel;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getExam_duration() {
            return exam_duration;
        }

        public void setExam_duration(String exam_duration) {
            this.exam_duration = exam_duration;
        }

        public String getPerson_type_code() {
            return person_type_code;
        }

        public void setPerson_type_code(String person_type_code) {
            this.person_type_code = person_type_code;
        }

        public String getInsurance_rate() {
            return insurance_rate;
        }

        public void setInsurance_rate(String insurance_rate) {
            this.insurance_rate = insurance_rate;
        }

        public String getCensus_register() {
            return census_register;
        }

        public void setCensus_register(String census_register) {
            this.census_register = census_register;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPolitics_status() {
            return politics_status;
        }

        public void setPolitics_status(String politics_status) {
            this.politics_status = politics_status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRegister_password() {
            return register_password;
        }

        public void setRegister_password(String register_password) {
            this.register_password = register_password;
        }

        public String getRegister_login_name() {
            return register_login_name;
        }

        public void setRegister_login_name(String register_login_name) {
            this.register_login_name = register_login_name;
        }

        /**
         * Reads creator_id only; it never falls back to creatorid when this one is null.
         */
        public String getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }

        /**
         * Returns the stored Object unchanged; null if never set.
         */
        public Object getSessiontime() {
            return sessiontime;
        }

        public void setSessiontime(Object sessiontime) {
            this.sessiontime = sessiontime;
        }

        /**
         * Reads creatorid only, independent of creator_id.
         */
        public String getCreatorid() {
            return creatorid;
        }

        public void setCreatorid(String creatorid) {
            this.creatorid = creatorid;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getEmergency_contact_person() {
            return emergency_contact_person;
        }

        public void setEmergency_contact_person(String emergency_contact_person) {
            this.emergency_contact_person = emergency_contact_person;
        }

        public String getPostal_code() {
            return postal_code;
        }

        public void setPostal_code(String postal_code) {
            this.postal_code = postal_code;
        }

        /**
         * Returns 0 until setOnline stores another value; no range is enforced, so any int may
         * come back.
         */
        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }
}
