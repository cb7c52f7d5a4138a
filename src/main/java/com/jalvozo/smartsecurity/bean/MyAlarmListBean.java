/*
 * The outer class holds no fields; its static RslBean carries a title, a long time and a type,
 * read only through getters.
 */
package com.jalvozo.smartsecurity.bean;

public class MyAlarmListBean {
    public static class RslBean {
        private String title;
        private long time;
        private String type;

        public String getTitle() {
            return title;
        }

        public long getTime() {
            return time;
        }

        public String getType() {
            return type;
        }
    }
}
