// Stand-in for PictureSelector's LocalMedia: one chosen file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Compression is the device's: the chosen file stands for its compressed copy. */
    public String getCompressPath() {
        return path;
    }

    /**
     * This value is fixed here, while the library returns the type it stored for the file.
     */
    public String getPictureType() {
        return "image/png";
    }
}
