/*
 * Holds a visitor record detail as one DataBean under data: the host, the place, the visitor, an
 * optional car and any companions, each companion with its own name, phone, ID card and photo.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class VisitorRecordDetailBean {

    /**
     * Null until populated from outside; nothing in the class assigns it, so callers should expect
     * null when a response carries no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ownerName;
        private String ownerPhone;
        private String placeName;
        private String visitLocation;
        private String visitNum;
        private String visitTime;
        private String visitName;
        private String visitPhone;
        private String visitIdCard;
        private String carType;
        private String carNum;
        private String visitReason;
        /**
         * Kept as a string, not a boolean, and the class applies no interpretation to its values.
         */
        private String ifCar;
        private String photo;
        /**
         * A primitive, so when no value is supplied it reads as 0, while the string fields read as
         * null.
         */
        private int status;
        /**
         * May be null rather than empty when no companions were supplied; nothing here replaces it
         * with an empty list.
         */
        private List<CompanionListBean> companionList;

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public String getPlaceName() {
            return placeName;
        }

        public String getVisitLocation() {
            return visitLocation;
        }

        public String getVisitNum() {
            return visitNum;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public String getVisitName() {
            return visitName;
        }

        public String getVisitPhone() {
            return visitPhone;
        }

        public String getVisitIdCard() {
            return visitIdCard;
        }

        public String getCarType() {
            return carType;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getVisitReason() {
            return visitReason;
        }

        public String getIfCar() {
            return ifCar;
        }

        public String getPhoto() {
            return photo;
        }

        public int getStatus() {
            return status;
        }

        public List<CompanionListBean> getCompanionList() {
            return companionList;
        }

        public static class CompanionListBean {

            private String name;
            private String phone;
            private String idCard;
            private String photo;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
