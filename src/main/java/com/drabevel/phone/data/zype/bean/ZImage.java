/*
 * Holds one image's id, caption, layout, title, update time and url, exposing only layout and url
 * through getters.
 */
package com.drabevel.phone.data.zype.bean;

/**
 * The type Images bean
 */

public class ZImage {

    private String id;
    private String caption;
    private String layout;
    private String title;
    private String updatedAt;
    private String url;

    public String getLayout() {
        return layout;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Renders all six fields, each in single quotes, so a null one appears as 'null'.
        return "ZImage{" +
                "id='" + id + '\'' +
                ", caption='" + caption + '\'' +
                ", layout='" + layout + '\'' +
                ", title='" + title + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
