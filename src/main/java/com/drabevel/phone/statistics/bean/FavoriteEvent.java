/*
 * Builds the JSON record for a favorite statistics event. Callers fill a FavoriteEvent and its
 * ContentBean through setters, put Content entries in the bean's list, then call toJson on the
 * event. Serialization runs top down: each level calls the toJson of the level below and nests the
 * result, so the event carries an action plus an array of per-program records. Checked JSON errors
 * from any level leave the outer toJson as unchecked exceptions.
 */
package com.drabevel.phone.statistics.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteEvent {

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
     * Writes the header keys, then the nested content object. org.json removes a key whose value
     * is null, so an unset content or an unset string field leaves its key out instead of writing
     * JSON null.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", this.eventName);
            jsonObject.put("time", this.time);
            jsonObject.put("pageName", this.pageName);
            FavoriteEvent.ContentBean content = this.content;
            JSONObject contentJson;
            if (content != null) {
                contentJson = content.toJson();
            } else {
                contentJson = null;
            }
            jsonObject.put("content", contentJson);
            return jsonObject;
        } catch (JSONException e) {
            // The catch also covers JSONException raised inside ContentBean and Content, because
            // their toJson methods declare it and pass it up to here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original JSONException object propagates
        // unchanged; the RuntimeException return type only lets callers write throw so the
        // compiler sees the path end.
        throw (T) throwable;
    }

    /**
     * One program's identifiers and display names, written flat as nine string keys.
     */
    public static final class Content {
        private String rootId;
        private String categoryId;
        private String seriesId;
        private String episodeId;
        private String programId;
        private String rootName;
        private String categoryName;
        private String seriesName;
        private String episodeName;

        public final void setRootId(String rootId) {
            this.rootId = rootId;
        }

        public final void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public final void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public final void setEpisodeId(String episodeId) {
            this.episodeId = episodeId;
        }

        public final void setProgramId(String programId) {
            this.programId = programId;
        }

        public final void setRootName(String rootName) {
            this.rootName = rootName;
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
         * Key order follows these puts rather than the field order, and any null field drops out
         * of the object.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("rootId", this.rootId);
            jsonObject.put("categoryId", this.categoryId);
            jsonObject.put("seriesId", this.seriesId);
            jsonObject.put("episodeId", this.episodeId);
            jsonObject.put("programId", this.programId);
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
         * Starts as an empty list, so a bean with no entries still writes programInfos as an empty
         * array.
         */
        private List<Content> programInfos = new ArrayList<>();

        public final void setAction(String action) {
            this.action = action;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show up in the next
         * toJson; a null list makes toJson fail with NullPointerException when it iterates.
         */
        public final void setProgramInfos(List<Content> programInfos) {
            this.programInfos = programInfos;
        }

        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", this.action);
            JSONArray jsonArray = new JSONArray();
            // Each Content becomes one array element in list order, with no de-duplication; two
            // entries give a two-object array.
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
