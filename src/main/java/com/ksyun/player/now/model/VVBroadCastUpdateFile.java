/*
 * Wraps one RoomFile under uploadFile, with a getter and setter.
 */
package com.ksyun.player.now.model;

public class VVBroadCastUpdateFile {
    private RoomFile uploadFile;

    public RoomFile getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(RoomFile uploadFile) {
        this.uploadFile = uploadFile;
    }
}
