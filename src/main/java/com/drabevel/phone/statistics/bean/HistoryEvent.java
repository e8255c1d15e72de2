/*
 * Builds the JSON record for a watch-history statistics event. It follows the same three-level
 * shape as the other list-based events: an event header, a ContentBean with an action and a list
 * of per-program entries, and the Content entries themselves. Each level's toJson nests the one
 * below, and a JSONException from any level leaves the outer toJson unchecked.
 */
package com.drabevel.phone.statistics.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HistoryEvent {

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
     * Header keys come first, then content. A null content, or a null name or page, is removed by
     * org.json instead of being written as null.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", this.eventName);
            jsonObject.put("time", this.time);
            jsonObject.put("pageName", this.pageName);
            HistoryEvent.ContentBean content = this.content;
            JSONObject contentJson;
            if (content != null) {
                contentJson = content.toJson();
            } else {
                contentJson = null;
            }
            jsonObject.put("content", contentJson);
            return jsonObject;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast lets the caught JSONException leave unwrapped even though toJson
        // declares no checked exception.
        throw (T) throwable;
    }

    /**
     * Unlike the favorite record, this one writes a name key and has no programId.
     */
    public static final class Content {
        private String name;
        private String rootId;
        private String categoryId;
        private String seriesId;
        private String episodeId;
        private String rootName;
        private String categoryName;
        private String seriesName;
        private String episodeName;

        public final void setRootId(String rootId) {
            this.rootId = rootId;
        }

        public final void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public final void setEpisodeId(String episodeId) {
            this.episodeId = episodeId;
        }

        public final void setRootName(String rootName) {
            this.rootName = rootName;
        }

        public final void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public final void setEpisodeName(String episodeName) {
            this.episodeName = episodeName;
        }

        /**
         * Writes name first, then the ids and display names; any field still null is left out of
         * the object.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", this.name);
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

    public static final class ContentBean {
        private String action;
        /**
         * Defaults to an empty list, so with no entries the programInfos array is written empty
         * rather than left out.
         */
        private List<Content> programInfos = new ArrayList<>();

        public final void setAction(String action) {
            this.action = action;
        }

        /**
         * Keeps the given list by reference; passing null makes the iteration in toJson throw
         * NullPointerException.
         */
        public final void setProgramInfos(List<Content> programInfos) {
            this.programInfos = programInfos;
        }

        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", this.action);
            JSONArray jsonArray = new JSONArray();
            // Serializes entries in list order, one object per Content; duplicates are written
            // twice.
            Iterator<Content> iterator = this.programInfos.iterator();

            while (iterator.hasNext()) {
                JSONObject programInfo = iterator.next().toJson();
                jsonArray.put(programInfo);
            }

            jsonObject.put("programInfos", jsonArray);
            return jsonObject;
        }
    }


}
