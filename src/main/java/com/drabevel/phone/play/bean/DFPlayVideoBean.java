/*
 * One video source option: url, description, definition, source id, height, autoHeight and a
 * selected flag.
 */
package com.drabevel.phone.play.bean;

public class DFPlayVideoBean {
    private String url;
    /**
     * Read through isSelected and changed through setSelected.
     */
    private boolean selected;
    private String description;
    private String definition;
    private String source_id;
    /**
     * height has a getter and setter; autoHeight is stored separately and defaults to 0.
     */
    private int height;
    private int autoHeight;

    /**
     * Stored as given, with no range check.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }


    public String getDescription() {
        return description;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
