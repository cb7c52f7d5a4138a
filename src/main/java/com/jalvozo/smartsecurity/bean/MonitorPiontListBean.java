/*
 * Holds a status and a list of DataBean records, each identified by id, name, ip, port, hostId and
 * channel, plus two mutable fields, photoPath and select. Both classes implement Serializable, so
 * a single DataBean or the whole response can be serialized, the latter provided the runtime list
 * implementation is serializable too; select and photoPath travel along with the rest.
 */
package com.jalvozo.smartsecurity.bean;

import java.io.Serializable;
import java.util.List;

public class MonitorPiontListBean implements Serializable {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String ip;
        private String port;
        private String hostId;
        private int channel;
        private String photoPath;
        /**
         * select starts false on each record and changes only through setSelect.
         */
        private boolean select;

        public int getId() {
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

        public String getHostId() {
            return hostId;
        }

        public int getChannel() {
            return channel;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
