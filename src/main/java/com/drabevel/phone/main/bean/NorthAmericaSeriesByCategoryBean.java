/*
 * Holds one page of series playlists with a numFound total and a beforeAt value; beforeAt has no
 * getter and shows up only in toString.
 */
package com.drabevel.phone.main.bean;

import java.util.List;

public class NorthAmericaSeriesByCategoryBean {
    private int numFound;
    private int beforeAt;
    private List<SeriesPlaylistsBean> seriesPlaylists;

    public int getNumFound() {
        return numFound;
    }

    public List<SeriesPlaylistsBean> getSeriesPlaylists() {
        return seriesPlaylists;
    }

    @Override
    public String toString() {
        return "NorthAmericaSeriesByCategoryBean{" +
                "numFound=" + numFound +
                ", beforeAt=" + beforeAt +
                ", seriesPlaylists=" + seriesPlaylists +
                '}';
    }
}
