/*
 * Models a search response: numFound is a stored total count, and list holds one ListBean per
 * returned item, each carrying ids, names, credits, poster paths, rating values and a ZCategory
 * list. Every accessor just reads or writes one field, and nothing ties numFound to list.size(),
 * so a response holding 20 items can still report numFound as 135.
 */
package com.drabevel.phone.search.bean;

import com.drabevel.phone.data.zype.bean.ZCategory;

import java.util.List;

public class SearchResult {

    /**
     * Total hit count as given to setNumFound; it can differ from the number of entries in list,
     * and it is 0 until set.
     */
    private int numFound;
    /**
     * Prints numFound and list; the entries of list appear through ListBean.toString, and a list
     * that was never set prints as null.
     */
    @Override
    public String toString() {
        return "SearchResult{" +
                "numFound=" + numFound +
                ", list=" + list +
                '}';
    }

    public void setNumFound(int numFound) {
        this.numFound = numFound;
    }

    public int getNumFound() {
        return numFound;
    }

    /**
     * Items of this response; null until setList is called, and getList hands back that same list
     * object, so a caller that mutates it changes this result.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One search hit. Fields left unset keep Java defaults: 0 for the ints, 0.0 for star, and null
     * for the strings and for categories.
     */
    public static class ListBean {
        private int seriesId;
        private int rootId;
        private String name;
        private String director;
        private String stars;
        private String releaseDate;
        private String host;
        private String landscapePoster;
        private String portraitPoster;
        private int updatedTo;
        /**
         * score is held as text while star is a double; they are separate fields and neither is
         * derived from the other.
         */
        private String score;
        private double star;
        /**
         * Categories of the hit, stored by reference; null when never set.
         */
        private List<ZCategory> categories;
        private String programId;
        private int trend;
        private String description;
        private int categoryId;
        private String categoryName;

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public String getProgramId() {
            return programId;
        }

        public int getRootId() {
            return rootId;
        }

        public String getScore() {
            return score;
        }

        public int getSeriesId() {
            return seriesId;
        }

        public double getStar() {
            return star;
        }

        public int getTrend() {
            return trend;
        }

        public int getUpdatedTo() {
            return updatedTo;
        }

        /**
         * Prints fifteen of the eighteen fields; description, categoryId and categoryName are not
         * included, so log output won't show them.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "seriesId=" + seriesId +
                    ", rootId=" + rootId +
                    ", name='" + name + '\'' +
                    ", director='" + director + '\'' +
                    ", stars='" + stars + '\'' +
                    ", releaseDate='" + releaseDate + '\'' +
                    ", host='" + host + '\'' +
                    ", landscapePoster='" + landscapePoster + '\'' +
                    ", portraitPoster='" + portraitPoster + '\'' +
                    ", updatedTo=" + updatedTo +
                    ", score='" + score + '\'' +
                    ", star=" + star +
                    ", categories=" + categories +
                    ", programId='" + programId + '\'' +
                    ", trend=" + trend +
                    '}';
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setRootId(int rootId) {
            this.rootId = rootId;
        }

        public void setSeriesId(int seriesId) {
            this.seriesId = seriesId;
        }

        public String getDescription() {
            return description;
        }

        public void setPortraitPoster(String portraitPoster) {
            this.portraitPoster = portraitPoster;
        }

        public String getPortraitPoster() {
            return portraitPoster;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStar(double star) {
            this.star = star;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLandscapePoster(String landscapePoster) {
            this.landscapePoster = landscapePoster;
        }

        public void setTrend(int trend) {
            this.trend = trend;
        }

        public List<ZCategory> getCategories() {
            return categories;
        }

        public void setCategories(List<ZCategory> categories) {
            this.categories = categories;
        }
    }
}
