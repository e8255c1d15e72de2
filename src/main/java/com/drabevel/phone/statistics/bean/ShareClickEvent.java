/*
 * Holds a share-click event and its ContentBean of type, id and name fields, and serializes them
 * into a single JSON object for statistics. Callers use the setters, and toJson then writes
 * eventName, time and pageName and nests the ContentBean's JSON under "content". A JSONException
 * from either level is rethrown as is through sneakyThrow; it is not logged.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareClickEvent {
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
     * time is a primitive long, so its key always appears, with 0 when it was never set. A null
     * eventName, pageName or content is omitted, because org.json's put removes a key whose value
     * is null.
     */
    public final JSONObject toJson(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", eventName);
            jsonObject.put("time", time);
            jsonObject.put("pageName", pageName);
            jsonObject.put("content", content !=null ?content.toJson() : null);
            return jsonObject;
        } catch (JSONException e) {
            // The throw keyword is for the compiler only. sneakyThrow throws the JSONException
            // itself and never returns, and since T is inferred as unchecked, no throws clause is
            // needed.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * All ten fields are optional strings. In toJson, each one maps to a key with the same name.
     */
    public static final class ContentBean {
        private String type;
        private String rootId;
        private String categoryId;
        private String seriesId;
        private String episodeId;
        private String programId;
        private String rootName;
        private String categoryName;
        private String seriesName;
        private String episodeName;

        public final void setType(String type) {
            this.type = type;
        }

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
         * The result has one key for each non-null field, so an untouched bean gives an empty
         * object. The checked exception is left for the outer toJson to rethrow.
         */
        public final JSONObject toJson() throws JSONException {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("rootId", rootId);
            jsonObject.put("categoryId", categoryId);
            jsonObject.put("seriesId", seriesId);
            jsonObject.put("episodeId", episodeId);
            jsonObject.put("programId", programId);
            jsonObject.put("rootName", rootName);
            jsonObject.put("categoryName", categoryName);
            jsonObject.put("seriesName", seriesName);
            jsonObject.put("episodeName", episodeName);
            return jsonObject;
        }
    }
}
