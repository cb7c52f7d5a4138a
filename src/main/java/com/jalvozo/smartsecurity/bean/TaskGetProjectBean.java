/*
 * Holds a list under data; each entry has a read-only id, orgNumber and name, and an isched
 * boolean that setIsched changes in place.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class TaskGetProjectBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String orgNumber;
        private String name;
        /**
         * false unless the incoming data sets it; the only field with a setter.
         */
        private boolean isched;

        public String getId() {
            return id;
        }

        public String getOrgNumber() {
            return orgNumber;
        }

        public void setIsched(boolean isched) {
            this.isched = isched;
        }

        public String getName() {
            return name;
        }

        public boolean getIsched() {
            return isched;
        }
    }
}
