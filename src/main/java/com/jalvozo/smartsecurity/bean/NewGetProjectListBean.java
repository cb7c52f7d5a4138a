/*
 * Carries a status and a list of projects, each with an int id, an int unitId and a name; a
 * missing int reads as 0 and a missing name as null.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NewGetProjectListBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int unitId;
        private String name;

        public int getId() {
            return id;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getName() {
            return name;
        }
    }
}
