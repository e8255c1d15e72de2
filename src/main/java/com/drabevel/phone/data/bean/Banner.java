/*
 * Plain data holder for one banner entry. Only id, summaries, image and target have setters or
 * getters, and toString prints id, title, summaries, image and target.
 */
package com.drabevel.phone.data.bean;

/**
 * @describe 轮播图
 */

public class Banner {
    private int id;
    private String title;
    /**
     * getTarget() returns this same DFTarget object, not a copy.
     */
    private DFTarget target;
    private String image;
    private String picture;
    private String banner_data_id;
    private String recommend;
    private String summaries;
    private int link_type;

    public void setId(int id) {
        this.id = id;
    }

    public String getSummaries() {
        return summaries;
    }

    public DFTarget getTarget() {
        return target;
    }

    @Override
    public String toString() {
        return "Banner{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", summaries='" + summaries + '\'' +
                ", image='" + image + '\'' +
                ", target=" + target +
                '}';
    }

    public String getImage() {
        return image;
    }

    public void setSummaries(String summaries) {
        this.summaries = summaries;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTarget(DFTarget target) {
        this.target = target;
    }
}
