/*
 * Builds the JSON record for a poster event: the event header plus one content object with a
 * program's ids and display names. The outer toJson nests the content's JSON and rethrows any
 * JSONException unchecked.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class PosterEvent {

    private String eventName;
    private String pageName;
    private long time;
    private ContentBean content;

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Writes eventName, time and pageName, then content; a null content or string field is removed
     * by org.json rather than written as null.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", this.eventName);
            jsonObject.put("time", this.time);
            jsonObject.put("pageName", this.pageName);
            PosterEvent.ContentBean content = this.content;
            JSONObject contentJson;
            if (content != null) {
                contentJson = content.toJson();
            } else {
                contentJson = null;
            }
            jsonObject.put("content", contentJson);
            return jsonObject;
        } catch (JSONException e) {
            // Turns the checked JSONException declared by ContentBean.toJson into an undeclared
            // throw.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast rethrows the caught exception object unchanged.
        throw (T) throwable;
    }

    /**
     * A single flat record with eight string fields and no list or programId key.
     */
    public static final class ContentBean {
        private String rootId;
        private String episodeId;
        private String rootName;
        private String seriesId;
        private String categoryId;
        private String categoryName;
        private String seriesName;
        private String episodeName;

        /**
         * Explicit no-argument constructor; it leaves every field null, so a bean with no setters
         * called writes an empty object.
         */
        public ContentBean() {
        }

        public final void setRootId(String rootId) {
            this.rootId = rootId;
        }

        public final void setEpisodeId(String episodeId) {
            this.episodeId = episodeId;
        }

        public final void setRootName(String rootName) {
            this.rootName = rootName;
        }

        public final void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public final void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public final void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public final void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public final void setEpisodeName(String episodeName) {
            this.episodeName = episodeName;
        }

        /**
         * Writes ids, then names; only the fields that were set appear in the object.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("rootId", this.rootId);
            jsonObject.put("categoryId", this.categoryId);
            jsonObject.put("seriesId", this.seriesId);
            jsonObject.put("episodeId", this.episodeId);
            jsonObject.put("rootName", this.rootName);
            jsonObject.put("categoryName", this.categoryName);
            jsonObject.put("seriesName", this.seriesName);
            jsonObject.put("episodeName", this.episodeName);
            return jsonObject;
        }
    }


}
