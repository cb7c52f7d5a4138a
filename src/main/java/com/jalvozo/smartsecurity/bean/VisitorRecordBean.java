/*
 * Holds a list under data; each entry is a read-only record with an int id and status, and string
 * place, visitor, location and apply time.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class VisitorRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String placeName;
        private String visitName;
        private String visitLocation;
        private String applyTime;
        /**
         * id and status are ints that read 0 when absent, so a missing value looks like a real 0.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getPlaceName() {
            return placeName;
        }

        public String getVisitName() {
            return visitName;
        }

        public String getVisitLocation() {
            return visitLocation;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
