/*
 * Holds one value, the app version string, which stays null until set.
 */
package com.bradanex.vvroom.modles;

public class VVDeviceInfo {
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
