/*
 * Holds a category id and title with getters and setters, so unlike the player types it can be
 * built and changed in code; toString prints both in quotes.
 */
package com.drabevel.phone.data.zype.bean.relationship;

public class ZCategoryData {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "ZCategoryData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
