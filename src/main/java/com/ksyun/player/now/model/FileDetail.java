/*
 * Holds a list of VVFile images through a getter and setter.
 */
package com.ksyun.player.now.model;

import java.util.List;

public class FileDetail {
    private List<VVFile> imgs;

    public List<VVFile> getImgs() {
        return imgs;
    }

    public void setImgs(List<VVFile> imgs) {
        this.imgs = imgs;
    }
}
