/*
 * Holds one series poster: name, int series id, poster URLs, String category id and name, video
 * count and ids, update tip, program id and access flags. It is a plain mutable holder. Accessors
 * use camelCase names while several fields keep snake_case. summaries has only a setter, and
 * updatedTo and purchase_required have no accessors, so these are seen only through toString.
 */
package com.drabevel.phone.main.bean;

import java.util.ArrayList;
import java.util.List;

public class PosterInfo {

        private String name;
        private int seriesId;
        private String landscapePoster;
        private String portraitPoster;
        private String updatedTo;
        private String summaries;
        private String description;
        private boolean registration_required;
        private boolean purchase_required;

        /**
         * Category ids are Strings here, while seriesId is an int.
         */
        private String categoryId;
        private String categoryName;

        private int playlist_item_count; // 总视频数
        /**
         * Starts as an empty list, so getVideoIds returns an empty list rather than null until
         * setVideoIds replaces it.
         */
        private List<String> video_ids = new ArrayList<>();
        /**
         * Starts empty rather than null, like CardData's tip.
         */
        private String updateTipText = "";
        private String programId;

        public void setRegistrationRequired(boolean registration_required) {
                this.registration_required = registration_required;
        }

        public void setSeriesId(int seriesId) {
                this.seriesId = seriesId;
        }

        public void setLandscapePoster(String landscapePoster) {
                this.landscapePoster = landscapePoster;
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

        public String getPortraitPoster() {
                return portraitPoster;
        }

        public String getProgramId() {
                return programId;
        }

        public int getSeriesId() {
                return seriesId;
        }

        public String getUpdateTipText() {
                return updateTipText;
        }

        /**
         * Returns the stored list itself, so a caller's changes alter this object.
         */
        public List<String> getVideoIds() {
                return video_ids;
        }

        public boolean isRegistrationRequired() {
                return registration_required;
        }

        /**
         * Omits registration_required, purchase_required and programId, and quotes the int
         * playlist_item_count.
         */
        @Override
        public String toString() {
                return "PosterInfo{" +
                        "name='" + name + '\'' +
                        ", seriesId=" + seriesId +
                        ", landscapePoster='" + landscapePoster + '\'' +
                        ", portraitPoster='" + portraitPoster + '\'' +
                        ", updatedTo=" + updatedTo +
                        ", summaries='" + summaries + '\'' +
                        ", categoryId='" + categoryId + '\'' +
                        ", categoryName='" + categoryName + '\'' +
                        ", description='" + description + '\'' +
                        ", playlist_item_count='" + playlist_item_count + '\'' +
                        ", video_ids=" + video_ids +
                        ", updateTipText='" + updateTipText + '\'' +
                        '}';
        }

        public String getCategoryId() {
                return categoryId;
        }

        public String getCategoryName() {
                return categoryName;
        }

        public String getDescription() {
                return description;
        }

        public String getLandscapePoster() {
                return landscapePoster;
        }

        public void setPortraitPoster(String portraitPoster) {
                this.portraitPoster = portraitPoster;
        }

        public int getPlaylistItemCount() {
                return playlist_item_count;
        }

        /**
         * Has no matching getter; the value is visible only through toString.
         */
        public void setSummaries(String summaries) {
                this.summaries = summaries;
        }

        public void setUpdateTipText(String updateTipText) {
                this.updateTipText = updateTipText;
        }

        public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
        }

        public void setPlaylistItemCount(int playlist_item_count) {
                this.playlist_item_count = playlist_item_count;
        }

        /**
         * Keeps the given reference, which can replace the default empty list with null.
         */
        public void setVideoIds(List<String> video_ids) {
                this.video_ids = video_ids;
        }
}
