/*
 * Wraps a list of users. getPeers returns the stored list itself, or null before setPeers is
 * called.
 */
package com.bradanex.vvroom.modles;

import java.util.ArrayList;

public class VVPeers {
    private ArrayList<VVUser> peers;

    public ArrayList<VVUser> getPeers() {
        return peers;
    }

    public void setPeers(ArrayList<VVUser> peers) {
        this.peers = peers;
    }
}
