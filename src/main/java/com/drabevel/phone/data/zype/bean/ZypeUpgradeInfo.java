/*
 * Holds upgrade data: a version name, a version code, the lowest required version code and a list
 * of content lines, each with a setter and a getter. getLatestVersionCode and getMinVersionCode
 * read the same two int fields as getVersionCode and getLowestRequiredVersionCode, so each pair
 * has a single value behind it.
 */
package com.drabevel.phone.data.zype.bean;

import java.util.List;

/**
 * The type Zype upgrade info
 */
public class ZypeUpgradeInfo {

    private String versionName;
    /**
     * Both codes are primitive ints and read 0 until set.
     */
    private int versionCode;
    private int lowestRequiredVersionCode;
    private List<String> contents;

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public String toString() {
        return "ZypeUpgradeInfo{" +
                "versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", lowestRequiredVersionCode=" + lowestRequiredVersionCode +
                ", contents=" + contents +
                '}';
    }

    public void setLowestRequiredVersionCode(int lowestRequiredVersionCode) {
        this.lowestRequiredVersionCode = lowestRequiredVersionCode;
    }

    public int getLowestRequiredVersionCode() {
        return lowestRequiredVersionCode;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        // Stores the given list reference as is, null included, so later changes to the caller's
        // list show through getContents.
        this.contents = contents;
    }

    /** The newest version (the screens' name for versionCode). */
    public int getLatestVersionCode() {
        // Same field as getVersionCode: after setVersionCode(12), both return 12.
        return versionCode;
    }

    /** The lowest version still supported (the screens' name for lowestRequiredVersionCode). */
    public int getMinVersionCode() {
        // After setLowestRequiredVersionCode(10), this and getLowestRequiredVersionCode both
        // return 10.
        return lowestRequiredVersionCode;
    }
}
