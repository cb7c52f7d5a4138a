/*
 * Getters a tree item supplies: ids, title, image resource, types, getorgid.
 */
package com.jalvozo.smartsecurity.view;

public interface RvTree {
    long getNid();

    String getTitle();

    int getImageResId();

    long getPid();


    int getTypes();

    String getorgid();
}
