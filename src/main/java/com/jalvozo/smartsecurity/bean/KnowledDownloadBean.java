/*
 * A mutable row with an id, name, value, progress and the flag isexistence, each with a getter and
 * setter. Fields start as null or false and keep the last value set, so a list adapter can update
 * the same object in place.
 */
package com.jalvozo.smartsecurity.bean;

public class KnowledDownloadBean {
    private String id;
    private String name;
    private String value;
    /**
     * Kept as a String, so callers that need a number must parse it. A null means it was never
     * set.
     */
    private String progress;
    /**
     * Its getter is getIsexistence rather than an is-prefixed name, and it defaults to false.
     */
    private boolean isexistence;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public boolean getIsexistence() {
        return isexistence;
    }

    public void setIsexistence(boolean isexistence) {
        this.isexistence = isexistence;
    }
}
