/*
 * Wraps a list of RecommendSeriesPlaylistsBean. Each entry exposes its id, title, icon and
 * favorite flag read-only, while displayLine is the one field a caller can set.
 */
package com.drabevel.phone.main.bean;

import java.util.List;

public class RecommendSeriesPlaylists {
    private List<RecommendSeriesPlaylistsBean> seriesPlaylists;

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<RecommendSeriesPlaylistsBean> getSeriesPlaylists() {
        return seriesPlaylists;
    }

    @Override
    public String toString() {
        return "RecommendSeriesPlaylists{" +
                "seriesPlaylists=" + seriesPlaylists +
                '}';
    }

    public static class RecommendSeriesPlaylistsBean {
        private String seriesPlaylistId;
        private String seriesPlaylistTitle;
        private String seriesPlaylistIcon;
        private boolean isFavorite;
        /**
         * Defaults to false and is the only field of the item with a setter.
         */
        private boolean displayLine;

        public String getSeriesPlaylistIcon() {
            return seriesPlaylistIcon;
        }

        public String getSeriesPlaylistId() {
            return seriesPlaylistId;
        }

        public String getSeriesPlaylistTitle() {
            return seriesPlaylistTitle;
        }

        public boolean isDisplayLine() {
            return displayLine;
        }

        public boolean isFavorite() {
            return isFavorite;
        }

        /**
         * Leaves out displayLine.
         */
        @Override
        public String toString() {
            return "RecommendSeriesPlaylistsBean{" +
                    "seriesPlaylistId='" + seriesPlaylistId + '\'' +
                    ", seriesPlaylistTitle='" + seriesPlaylistTitle + '\'' +
                    ", seriesPlaylistIcon='" + seriesPlaylistIcon + '\'' +
                    ", isFavorite=" + isFavorite +
                    '}';
        }

        public void setDisplayLine(boolean displayLine) {
            this.displayLine = displayLine;
        }
    }
}
