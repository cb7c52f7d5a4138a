/*
 * Holds a status and a list of DataBean entries, each built from an id, a name and an int iconId.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class MonitorSelectDeviceBean {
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
        private String name;
        private int iconId;

        /**
         * DataBean has no no-arg constructor, so every entry is created with all three values, and
         * having no setters, none changes afterwards.
         */
        public DataBean(int id, String name, int iconId) {
            this.id = id;
            this.name = name;
            this.iconId = iconId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIconId() {
            return iconId;
        }
    }
}
