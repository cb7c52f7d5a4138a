/*
 * Holds one file's location string, with a getter and setter.
 */
package com.ksyun.player.now.model;

public class VVFile {
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
