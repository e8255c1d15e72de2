/*
 * Carries one page of watch history as a total, a cursor string and a list of ListBean entries.
 * The getters return the fields as they are, so any of them may be null. Only ListBean's selected
 * flag can be changed after creation.
 */
package com.drabevel.phone.user.bean;

import java.util.List;

/** A page of the user's watch history. */
public class RecentRecord {
    private int total;
    private String cursor;
    private List<ListBean> list;

    public int getTotal() { return total; }

    public String getCursor() { return cursor; }

    public List<ListBean> getList() { return list; }

    /** One watched program. */
    public static class ListBean {
        private String id;
        private String type;
        private String name;
        private String title;
        private String categoryName;
        private String description;
        private String updateTo;
        private String programId;
        private String seriesId;
        private String seriesName;
        private String episodeId;
        private String episodeName;
        /**
         * Unlike the other fields, only setSelected changes it. Being transient, it is left out of
         * Java serialization.
         */
        private transient boolean selected;

        public String getId() { return id; }

        public String getType() { return type; }

        public String getName() { return name; }

        public String getTitle() { return title; }

        public String getCategoryName() { return categoryName; }

        public String getDescription() { return description; }

        public String getUpdateTo() { return updateTo; }

        public String getProgramId() { return programId; }

        public String getSeriesId() { return seriesId; }

        public String getSeriesName() { return seriesName; }

        public String getEpisodeId() { return episodeId; }

        public String getEpisodeName() { return episodeName; }

        public boolean isSelected() { return selected; }

        public void setSelected(boolean selected) { this.selected = selected; }
    }
}
