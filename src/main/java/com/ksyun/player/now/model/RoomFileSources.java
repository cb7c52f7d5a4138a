/*
 * Wraps a list of RoomFile entries under sources, with a getter and setter.
 */
package com.ksyun.player.now.model;

import java.util.List;

public class RoomFileSources {
    private List<RoomFile> sources;

    public List<RoomFile> getSources() {
        return sources;
    }

    public void setSources(List<RoomFile> sources) {
        this.sources = sources;
    }
}
