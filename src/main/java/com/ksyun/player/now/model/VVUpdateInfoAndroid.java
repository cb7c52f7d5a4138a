/*
 * Wraps the client's VVUpdateInfo under client, with a getter and setter.
 */
package com.ksyun.player.now.model;

public class VVUpdateInfoAndroid {
    private VVUpdateInfo client;

    public VVUpdateInfo getClient() {
        return client;
    }

    public void setClient(VVUpdateInfo client) {
        this.client = client;
    }
}
