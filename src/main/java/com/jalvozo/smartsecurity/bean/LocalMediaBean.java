/*
 * Pairs a com.luck.picture.lib LocalMedia with a boolean upDate flag; both are mutable through
 * setters and start as null and false.
 */
package com.jalvozo.smartsecurity.bean;

import com.luck.picture.lib.entity.LocalMedia;

public class LocalMediaBean {
    private LocalMedia localMedia;
    private boolean upDate;

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public boolean isUpDate() {
        return upDate;
    }

    public void setUpDate(boolean upDate) {
        this.upDate = upDate;
    }
}
