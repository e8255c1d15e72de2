/*
 * Holds a series playlist's id, title and image URLs at several sizes. Getters exist only for the
 * id, title and landscape image, so the poster and thumbnail URLs are never read here.
 */
package com.drabevel.phone.main.bean;

public class SeriesPlaylistsBean {
    private String seriesPlaylistId;
    private String seriesPlaylistTitle;
    private String seriesPlaylistLandscape;
    private String seriesPlaylistPoster;
    private String seriesPlaylistThumbnail240;
    private String seriesPlaylistThumbnail480;
    private String seriesPlaylistThumbnail720;
    private String seriesPlaylistThumbnail1080;

    public String getSeriesPlaylistId() {
        return seriesPlaylistId;
    }

    public String getSeriesPlaylistLandscape() {
        return seriesPlaylistLandscape;
    }

    public String getSeriesPlaylistTitle() {
        return seriesPlaylistTitle;
    }

    /**
     * Prints only the id and the title.
     */
    @Override
    public String toString() {
        return "SeriesPlaylistsBean{" +
                "seriesPlaylistId='" + seriesPlaylistId + '\'' +
                ", seriesPlaylistTitle='" + seriesPlaylistTitle + '\'' +
                '}';
    }
}
