/*
 * Holds a page of recent records: an int count, a long beforeAt value and a list of ListBean
 * entries. None of these fields has an accessor, and toString prints the list through each entry's
 * toString.
 */
package com.drabevel.module_me.bean;

import java.util.List;

public class RecentRecord {
    @Override
    public String toString() {
        return "RecentRecord{" +
                "numFound=" + numFound +
                ", beforeAt=" + beforeAt +
                ", list=" + list +
                '}';
    }

    /**
     * An int here, so an unset count prints as 0 rather than null.
     */
    private int numFound;

    private long beforeAt;

    private List<ListBean> list;

    /**
     * One record entry with ids, series and program names, the int position and duration, two
     * poster strings, a client type, accId, an updatedAt long, score and an isChoosed flag.
     */
    public static class ListBean {
        @Override
        public String toString() {
            // Prints every field of the entry. String fields are quoted, while the int, long and
            // boolean fields print bare.
            return "ListBean{" +
                    "_id=" + _id +
                    ", rootId=" + rootId +
                    ", seriesId=" + seriesId +
                    ", seriesName='" + seriesName + '\'' +
                    ", programId='" + programId + '\'' +
                    ", programName='" + programName + '\'' +
                    ", updatedTo='" + updatedTo + '\'' +
                    ", position=" + position +
                    ", duration=" + duration +
                    ", portraitPoster='" + portraitPoster + '\'' +
                    ", landscapePoster='" + landscapePoster + '\'' +
                    ", clientType=" + clientType +
                    ", accId='" + accId + '\'' +
                    ", updatedAt=" + updatedAt +
                    ", isChoosed=" + isChoosed +
                    ", score='" + score + '\'' +
                    '}';
        }

        private boolean isChoosed;

        /**
         * The only id kept as a String; rootId and seriesId are ints.
         */
        private String _id;

        private String score;

        private int rootId;
        private int seriesId;

        private String seriesName;
        private String programId;

        private String programName;
        private String updatedTo;
        private int position;
        private int duration;
        private String portraitPoster;

        private String landscapePoster;
        private int clientType;
        private String accId;
        private long updatedAt;
    }
}
