/*
 * Describes a client update: a version string, a build number, summery text, a page and a force
 * flag.
 */
package com.ksyun.player.now.model;

public class VVUpdateInfo {
    private String version;
    private int build;
    private String summery;
    private String page;
    private boolean force;

    /**
     * forceUpdate and isForce read the same force field, so either one tells whether the update is
     * forced.
     */
    public boolean forceUpdate() {
        return force;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public String getSummery() {
        return summery;
    }

    public void setSummery(String summery) {
        this.summery = summery;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
