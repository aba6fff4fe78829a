/*
 * Holds the version-check answer as a plain bean with getters and setters. Nothing is validated
 * here, so an absent text field stays null.
 */
package com.synelio.yb_rongetong.basics.entity;

/**
 * The "data" of system/versionSearch. versionContent separates lines with '#'; force hides the
 * update dialog's close button.
 */
public class VersionUpdateInfoBean {
    private String versionNumber;
    private String versionContent;
    private String appUpdatePath;
    /**
     * A primitive, so a response without this field reads as false and the update dialog keeps its
     * close button.
     */
    private boolean force;

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }

    public String getAppUpdatePath() {
        return appUpdatePath;
    }

    public void setAppUpdatePath(String appUpdatePath) {
        this.appUpdatePath = appUpdatePath;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
