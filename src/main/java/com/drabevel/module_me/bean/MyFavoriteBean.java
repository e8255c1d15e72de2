/*
 * Holds a page of favourites: a count kept as a String, a long beforeAt value and a list of
 * ListBean entries. None of these fields has an accessor, and toString prints the list by calling
 * each entry's own toString.
 */
package com.drabevel.module_me.bean;

import java.util.List;

public class MyFavoriteBean {
    @Override
    public String toString() {
        return "MyFavoriteBean{" +
                "numFound='" + numFound + '\'' +
                ", beforeAt=" + beforeAt +
                ", list=" + list +
                '}';
    }

    /**
     * Kept as a String and quoted in toString, unlike the int numFound in RecentRecord.
     */
    private String numFound;

    private long beforeAt;

    private List<ListBean> list;

    /**
     * One favourite entry made of id and title pairs for each list level, the video and source
     * ids, two poster strings, info, createdAt and score. isChoosed and isCanceled are the two
     * boolean flags.
     */
    public static class ListBean {
        private String id;
        private String firstListId;
        private String firstListTitle;
        private String secondListId;
        private String secondListTitle;
        private String videoListId;
        private String videoListTitle;
        private String videoId;
        private String videoTitle;
        private String sourceId;
        private String portraitPoster;
        private String landscapePoster;
        private String info;
        private long createdAt;
        private boolean isChoosed;
        private String score;

        /**
         * isCanceled is the one ListBean field that toString leaves out.
         */
        private boolean isCanceled;

        @Override
        public String toString() {
            // Prints every other field. String fields are quoted and nulls print as null.
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", firstListId='" + firstListId + '\'' +
                    ", firstListTitle='" + firstListTitle + '\'' +
                    ", secondListId='" + secondListId + '\'' +
                    ", secondListTitle='" + secondListTitle + '\'' +
                    ", videoListId='" + videoListId + '\'' +
                    ", videoListTitle='" + videoListTitle + '\'' +
                    ", videoId='" + videoId + '\'' +
                    ", videoTitle='" + videoTitle + '\'' +
                    ", sourceId='" + sourceId + '\'' +
                    ", portraitPoster='" + portraitPoster + '\'' +
                    ", landscapePoster='" + landscapePoster + '\'' +
                    ", info='" + info + '\'' +
                    ", createdAt=" + createdAt +
                    ", isChoosed=" + isChoosed +
                    ", score='" + score + '\'' +
                    '}';
        }
    }
}
