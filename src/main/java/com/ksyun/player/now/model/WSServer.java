/*
 * Holds a server host string and a port stored as a long, with getters and setters.
 */
package com.ksyun.player.now.model;

/**
 * 登录返回的信令服务器：主机和端口
 */
public class WSServer {
    private String server;
    private long port;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public long getPort() {
        return port;
    }

    public void setPort(long port) {
        this.port = port;
    }
}
