/*
 * Holds a list of NAItemBean along with numFound and beforeAt counts, and has no accessors on
 * either class.
 */
package com.drabevel.phone.main.bean;

import com.drabevel.phone.AppConstants;

import java.util.List;

public final class LatestNorthAmerica {

    private List<NAItemBean> videoList;

    private int numFound;

    private int beforeAt;

    public static final class NAItemBean {

        private String seriesPlaylistId;
        private String seriesPlaylistTitle;

        private String seriesPlaylistDescription;

        private String seriesPlaylistIcon;

        private String videoLandscape;

        private String videoId;

        private String videoTitle;

        /**
         * Items that never get their own play URL keep AppConstants.defaultPlayUrl.
         */
        private String play_url = AppConstants.defaultPlayUrl;
    }
}
