/*
 * Flattens groups and devices into one record type, with group telling which kind it is; the two
 * constructors match MonitorDeviceSearchBean's group and equipment shapes.
 */
package com.jalvozo.smartsecurity.bean;

public class MonitorSearchAllBean {
    private String id;
    private String name;
    private String ip;
    private String port;
    private String channel;
    private String hostId;
    private boolean group;

    /**
     * Group form: ip, port, channel and hostId stay null, so a reader must check getGroup() before
     * using them.
     */
    public MonitorSearchAllBean(String id, String name, boolean group) {
        this.id = id;
        this.name = name;
        this.group = group;
    }

    public MonitorSearchAllBean(String id, String name, String ip, String port, String channel, String hostId, boolean group) {
        // Delegates to the three-argument constructor first so id, name and group are set in one
        // place, then adds the device fields.
        this(id, name, group);
        this.ip = ip;
        this.port = port;
        this.channel = channel;
        this.hostId = hostId;
    }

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

    public boolean getGroup() {
        return group;
    }
}
