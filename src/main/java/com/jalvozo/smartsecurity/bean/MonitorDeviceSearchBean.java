/*
 * Holds a search response whose data carries two lists side by side: GroupListBean entries with
 * only id and name, and EquipmentListBean entries that add ip, port, channel and hostId. The two
 * lists are independent and either may be null, so a caller merging them into one list must check
 * and walk each separately.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class MonitorDeviceSearchBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GroupListBean> groupList;
        private List<EquipmentListBean> equipmentList;

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public List<EquipmentListBean> getEquipmentList() {
            return equipmentList;
        }

        public static class GroupListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class EquipmentListBean {
            private String id;
            private String name;
            private String ip;
            /**
             * port and channel are strings here, unlike MonitorPiontListBean where channel is an
             * int, so values moving between the two need conversion.
             */
            private String port;
            private String channel;
            private String hostId;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIp() {
                return ip;
            }

            public String getPort() {
                return port;
            }

            public String getChannel() {
                return channel;
            }

            public String getHostId() {
                return hostId;
            }
        }
    }

    public static class RslBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
