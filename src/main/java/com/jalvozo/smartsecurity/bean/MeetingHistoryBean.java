/*
 * Holds a response with a top-level status and message plus a DataBean carrying its own code, msg
 * and a list of RoomsHistorysBean records. The outer status and inner code are separate ints, both
 * reading 0 when absent, and nothing here links one to the other.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class MeetingHistoryBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String msg;
        private List<RoomsHistorysBean> rooms_historys;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<RoomsHistorysBean> getRooms_historys() {
            return rooms_historys;
        }

        public static class RoomsHistorysBean {
            private int room_id;
            private String displayname;
            /**
             * started_at and ended_at are ints, so each is limited to 2147483647 and reads as 0
             * when missing.
             */
            private int started_at;
            private int ended_at;

            public int getRoom_id() {
                return room_id;
            }

            public String getDisplayname() {
                return displayname;
            }

            public int getStarted_at() {
                return started_at;
            }

            public int getEnded_at() {
                return ended_at;
            }
        }
    }
}
