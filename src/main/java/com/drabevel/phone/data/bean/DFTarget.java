/*
 * Target details with ids, names, URL, category and source fields, each with simple accessors
 * except a few int ids. Two category ids exist side by side, and rootId coexists with root_id, so
 * callers must pick the right one.
 */
package com.drabevel.phone.data.bean;

public class DFTarget {
    private int rootId;
    /**
     * Int category id, written only by setCategoryIdNumber(); getCategoryId() returns the String
     * categoryId field instead.
     */
    private int category_id;
    private int seriesId;
    private String name;
    private String seriesName;
    private String updateTo;
    private String programId;
    private String url;
    private String categoryId;
    private String categoryName;
    private String description;
    private String sourceId;
    /**
     * Separate from rootId: setRootId() and getRootId() touch only rootId, and root_id, main_id
     * and sub_id have no accessors here.
     */
    private int root_id;
    private int main_id;
    private int sub_id;


    /**
     * Despite the similar name, this sets the int category_id, not the String categoryId read by
     * getCategoryId().
     */
    public void setCategoryIdNumber(int category_id) {
        this.category_id = category_id;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getName() {
        return name;
    }

    public String getProgramId() {
        return programId;
    }

    public int getRootId() {
        return rootId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Prints rootId and the String categoryId only; category_id, root_id, main_id and sub_id
        // do not appear.
        return "DFTarget{" +
                "rootId=" + rootId +
                ", seriesId=" + seriesId +
                ", name='" + name + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", updateTo='" + updateTo + '\'' +
                ", programId='" + programId + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", sourceId='" + sourceId + '\'' +
                '}';
    }


    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setUpdateTo(String updateTo) {
        this.updateTo = updateTo;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
