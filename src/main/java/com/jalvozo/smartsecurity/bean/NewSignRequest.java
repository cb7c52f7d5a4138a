/*
 * Builds a sign request through setter calls: type, coordinates, address, post id and image ids.
 * It has no getters, so whatever sends it reads the fields directly, and unset ints and doubles
 * stay 0 while unset strings stay null.
 */
package com.jalvozo.smartsecurity.bean;

public class NewSignRequest {

    private int type;
    private double lng;
    private double lat;
    private String address;
    private int postId;
    private String imageIds;

    public void setType(int type) {
        this.type = type;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setImageIds(String imageIds) {
        this.imageIds = imageIds;
    }
}
