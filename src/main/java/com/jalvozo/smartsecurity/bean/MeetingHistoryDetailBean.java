/*
 * Reaches member records through four levels: status and message at the top, then data, then a
 * list of room histories, each holding its own list of MembersHistorysBean. Each level can be
 * null, so a reader walks data, rooms_historys and members_historys with a null check at every
 * step.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class MeetingHistoryDetailBean {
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
        private List<RoomsHistorysBean> rooms_historys;

        public List<RoomsHistorysBean> getRooms_historys() {
            return rooms_historys;
        }

        public static class RoomsHistorysBean {
            private List<MembersHistorysBean> members_historys;

            public List<MembersHistorysBean> getMembers_historys() {
                return members_historys;
            }

            public static class MembersHistorysBean {
                private String membername;
                /**
                 * joined_at and left_at are ints that read as 0 when missing.
                 */
                private int joined_at;
                private int left_at;

                public String getMembername() {
                    return membername;
                }

                public int getJoined_at() {
                    return joined_at;
                }

                public int getLeft_at() {
                    return left_at;
                }
            }
        }
    }
}
