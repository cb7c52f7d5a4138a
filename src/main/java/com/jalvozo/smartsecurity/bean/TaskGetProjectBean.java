package com.jalvozo.smartsecurity.bean;

public class TaskGetProjectBean {

    public static class DataBean {

        private String name;
        private boolean isched;

        public String getName() {
            return name;
        }

        public boolean getIsched() {
            return isched;
        }
    }
}
