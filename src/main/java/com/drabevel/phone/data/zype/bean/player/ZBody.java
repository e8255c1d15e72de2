/*
 * Bundles advertising, a list of files and analytics; only the file list has a getter, and it
 * returns the stored list itself, so caller changes alter this object.
 */
package com.drabevel.phone.data.zype.bean.player;

import java.util.ArrayList;
import java.util.List;

public class ZBody {

    private ZAdvertising advertising;
    private List<ZFile> files = new ArrayList<>();
    private ZAnalytics analytics;

    public List<ZFile> getFiles() {
        return files;
    }

    @Override
    public String toString() {
        return "ZBody{" +
                "advertising=" + advertising +
                ", files=" + files +
                ", analytics=" + analytics +
                '}';
    }
}
