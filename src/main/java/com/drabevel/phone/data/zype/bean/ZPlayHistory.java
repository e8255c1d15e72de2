/*
 * Holds a page of entries in list, together with numFound and beforeAt. Each ListBean carries a
 * video id and title, its video list id and title, poster strings, a position and a duration, all
 * read through getters.
 */
package com.drabevel.phone.data.zype.bean;

import java.util.List;

public class ZPlayHistory {

    private long beforeAt;
    private int numFound;
    /**
     * No initializer, so getList returns null until the list is set; check it before iterating.
     */
    private List<ListBean> list;

    public long getBeforeAt() {
        return beforeAt;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNumFound() {
        return numFound;
    }

    /**
     * Static nested, so entries can be created without an enclosing ZPlayHistory.
     */
    public static class ListBean {

        private String _id;
        private int clientType;
        private long createdAt;
        private int duration;
        private String firstListId;
        private String landscapePoster;
        private String portraitPoster;
        /**
         * position and duration are primitive ints, so an absent value reads 0.
         */
        private int position;
        private String sourceId;
        private long updatedAt;
        private String videoId;
        private String videoListId;
        private String videoListTitle;
        private String videoTitle;

        public int getDuration() {
            return duration;
        }

        public String getFirstListId() {
            return firstListId;
        }

        public String getLandscapePoster() {
            return landscapePoster;
        }

        public int getPosition() {
            return position;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoListId() {
            return videoListId;
        }

        public String getVideoListTitle() {
            return videoListTitle;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getId() {
            return _id;
        }
    }
}
