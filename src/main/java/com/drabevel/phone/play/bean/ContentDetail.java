/*
 * Describes one content item: main and root ids, a category list, a MetaData record, a list of sub
 * data, episode counts and a variety title key. All fields are set and read through plain
 * accessors.
 */
package com.drabevel.phone.play.bean;

import java.util.List;

public class ContentDetail {
    private int main_id;
    private int root_id;
    private List<String> in_category;
    private MetaData metadata;
    private List<SubData> sub_data;
    private int episodeCount;
    private int episodeTotalCount;
    /**
     * Starts as an empty string, so getVarietyTitleKeyString returns "" rather than null until a
     * setter call replaces it.
     */
    private String varietyTitleKeyString = "";

    public void setInCategory(List<String> in_category) {
        this.in_category = in_category;
    }

    public void setSubData(List<SubData> sub_data) {
        this.sub_data = sub_data;
    }

    public void setMainId(int main_id) {
        this.main_id = main_id;
    }

    /**
     * Holds the value as given; ids are 0 until set.
     */
    public void setRootId(int root_id) {this.root_id = root_id;}

    public int getRootId() {
        return root_id;
    }


    /**
     * Returns the stored list itself, or null if setSubData was never called.
     */
    public List<SubData> getSubData() {
        return sub_data;
    }

    public String getVarietyTitleKeyString() {
        return varietyTitleKeyString;
    }

    /**
     * Prints ids, categories, metadata, sub data, episodeCount and the variety key. metadata and
     * each sub data element print through their own toString, so MetaData shows its quoted fields
     * here.
     */
    @Override
    public String toString() {
        return "ContentDetail{" +
                "main_id=" + main_id +
                ", root_id=" + root_id +
                ", in_category=" + in_category +
                ", metadata=" + metadata +
                ", sub_data=" + sub_data +
                ", episodeCount=" + episodeCount +
                ", varietyTitleKeyString=" + varietyTitleKeyString +
                '}';
    }

    public void setMetadata(MetaData metadata) {
        this.metadata = metadata;
    }

    /**
     * Stored apart from episodeCount; both default to 0.
     */
    public int getEpisodeTotalCount() {
        return episodeTotalCount;
    }

    public List<String> getInCategory() { return in_category; }

    public MetaData getMetadata() {
        return metadata;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeTotalCount(int episodeTotalCount) {
        this.episodeTotalCount = episodeTotalCount;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setVarietyTitleKeyString(String varietyTitleKeyString) {
        this.varietyTitleKeyString = varietyTitleKeyString;
    }

}
