/*
 * Holds one task under rsl: text, sender name, a gangweis string, start and end times as strings,
 * the ints zhuangtai and juese, and a track list of username, content and time entries.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class TaskCenterContentBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private String title;
        private String content;
        private String sendername;
        private String gangweis;
        /**
         * Kept as strings with no parsing here, so any date handling falls to callers.
         */
        private String createtime;
        private String endtime;
        /**
         * Both ints read 0 when absent, so a caller cannot tell a missing value from a real 0.
         */
        private int zhuangtai;
        private int juese;
        /**
         * null rather than empty when absent; every entry is read-only once filled.
         */
        private List<TrackBean> track;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendername() {
            return sendername;
        }

        public String getGangweis() {
            return gangweis;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getZhuangtai() {
            return zhuangtai;
        }

        public int getJuese() {
            return juese;
        }

        public List<TrackBean> getTrack() {
            return track;
        }

        public static class TrackBean {

            private String username;
            private String content;
            private String createtime;

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
