/*
 * A list of RslBean entries, each with si_ip, port, device_id and channel_id. All four are
 * Strings, port included, so numeric use of port means parsing it first. The getter names keep the
 * underscores from the field names.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class DeviceDateBean {
    private List<RslBean> rsl;

    public List<RslBean> getRsl() {
        return rsl;
    }

    public static class RslBean {
        private String si_ip;
        private String port;
        private String device_id;
        private String channel_id;

        public String getSi_ip() {
            return si_ip;
        }

        public String getPort() {
            return port;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getChannel_id() {
            return channel_id;
        }
    }
}
