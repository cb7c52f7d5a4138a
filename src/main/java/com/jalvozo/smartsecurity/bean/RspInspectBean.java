/*
 * The outer class holds no fields; only its nested DataBean carries data: a name, plan start and
 * end strings, and an int state that is 0 when unset.
 */
package com.jalvozo.smartsecurity.bean;

public class RspInspectBean {

    public static class DataBean {

        private String name;
        private String planStartDate;
        private String planEndDate;
        private int state;

        public String getName() {
            return name;
        }

        public String getPlanStartDate() {
            return planStartDate;
        }

        public String getPlanEndDate() {
            return planEndDate;
        }

        public int getState() {
            return state;
        }
    }
}
