/*
 * Holds one card's display data: name, summaries, landscape and portrait poster URLs, an update
 * tip, and a DFTarget to open. Only some fields have accessors; name, recommend, picture,
 * card_data_id and link_type have none, and toString prints most fields for logging.
 */
package com.drabevel.phone.main.bean;

import com.drabevel.phone.data.bean.DFTarget;

public class CardData {
    private int id;
    private String name;
    private String summaries;
    private String recommend;
    private String picture;

    private String landscapePoster;
    private String portraitPoster;
    /**
     * Starts empty rather than null, so getUpdateTipText returns "" until a setter stores
     * something else.
     */
    private String updateTipText = "";
    private DFTarget target;
    private int card_data_id;
    private int link_type;

    public void setId(int id) {
        this.id = id;
    }

    public String getPortraitPoster() {
        return portraitPoster;
    }

    public String getSummaries() {
        return summaries;
    }

    public DFTarget getTarget() {
        return target;
    }

    public String getUpdateTipText() {
        return updateTipText;
    }

    /**
     * Leaves out recommend, picture, card_data_id and link_type.
     */
    @Override
    public String toString() {
        return "CardData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", summaries='" + summaries + '\'' +
                ", target=" + target +
                ", landscapePoster='" + landscapePoster + '\'' +
                ", portraitPoster='" + portraitPoster + '\'' +
                ", updateTipText='" + updateTipText + '\'' +
                '}';
    }

    public void setTarget(DFTarget target) {
        this.target = target;
    }

    public void setPortraitPoster(String portraitPoster) {
        this.portraitPoster = portraitPoster;
    }

    public void setSummaries(String summaries) {
        this.summaries = summaries;
    }

    public void setUpdateTipText(String updateTipText) {
        this.updateTipText = updateTipText;
    }

    public String getLandscapePoster() {
        return landscapePoster;
    }

    public void setLandscapePoster(String landscapePoster) {
        this.landscapePoster = landscapePoster;
    }
}
