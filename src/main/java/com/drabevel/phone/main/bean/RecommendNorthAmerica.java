/*
 * Holds one page of recommended videos as a list of NAItemBean plus an isLastPage flag. Each item
 * carries series playlist info, a video, a play URL, and two UI flags, showAdView and isStart,
 * that callers set. The outer class is read-only, and every accessor is final.
 */
package com.drabevel.phone.main.bean;

import com.drabevel.phone.AppConstants;

import java.util.List;

public final class RecommendNorthAmerica {

    private List<NAItemBean> videoList;
    private boolean isLastPage;


    /**
     * Returns the stored list itself, which is null if none was set.
     */
    public final List<NAItemBean> getVideoList() {
        return videoList;
    }

    public final boolean isLastPage() {
        return isLastPage;
    }

    public static final class NAItemBean {

        private String seriesPlaylistId;
        private String seriesPlaylistTitle;

        private String seriesPlaylistDescription;

        private String seriesPlaylistIcon;

        private String videoLandscape;

        private String videoId;

        private String videoTitle;

        /**
         * Boxed but starts as false, so getShowAdView returns false rather than null unless null
         * is passed to setShowAdView.
         */
        private Boolean showAdView = false;

        /**
         * Items that are never given a URL keep AppConstants.defaultPlayUrl.
         */
        private String play_url = AppConstants.defaultPlayUrl;

        /**
         * Starts false; only setStart changes it.
         */
        private boolean isStart;

        public final void setStart(boolean isStart) {
            this.isStart = isStart;
        }

        public final String getSeriesPlaylistDescription() {
            return seriesPlaylistDescription;
        }

        public final String getSeriesPlaylistIcon() {
            return seriesPlaylistIcon;
        }

        public final String getSeriesPlaylistId() {
            return seriesPlaylistId;
        }

        public final String getSeriesPlaylistTitle() {
            return seriesPlaylistTitle;
        }

        public final Boolean getShowAdView() {
            return showAdView;
        }

        public final String getVideoId() {
            return videoId;
        }

        public final String getVideoLandscape() {
            return videoLandscape;
        }

        public final String getVideoTitle() {
            return videoTitle;
        }

        public final boolean isStart() {
            return isStart;
        }

        public final void setShowAdView(Boolean showAdView) {
            this.showAdView = showAdView;
        }

        public final String getPlayUrl() {
            return play_url;
        }

        public final void setPlayUrl(String play_url) {
            this.play_url = play_url;
        }
    }
}
