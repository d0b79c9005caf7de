/*
 * Mutable pair of version name and version code. Both are kept as strings, and nothing here parses
 * or compares them.
 */
package com.aldavik.bridge.js.entity;

/** APP 版本号 */
public class JnAppVersion {
    private String versionName;
    private String versionCode;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
