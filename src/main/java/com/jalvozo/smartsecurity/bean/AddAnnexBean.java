/*
 * A mutable holder that pairs a File with a String id and the flag upDate. Until they are set,
 * these read as null, null and false.
 */
package com.jalvozo.smartsecurity.bean;

import java.io.File;

public class AddAnnexBean {
    private String id;
    private File file;
    private boolean upDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean getUpDate() {
        return upDate;
    }

    public void setUpDate(boolean upDate) {
        this.upDate = upDate;
    }
}
