/*
 * Holds a series id, title, icon and favorite flag, with no accessors.
 */
package com.drabevel.phone.main.bean;

public class RecommendSeriesBean {
    private String seriesPlaylistId;
    private String seriesPlaylistTitle;
    private String seriesPlaylistIcon;
    private boolean isFavorite;
}
