/*
 * Holds a recommendation event, with a ContentBean of content ids, names, title and description,
 * and turns both into one JSON object. Callers fill the fields through setters and call toJson.
 * The outer method writes the event fields and then nests the ContentBean's JSON under "content".
 * A JSONException from either level is rethrown unchanged through sneakyThrow; it is not wrapped
 * or logged.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendEvent {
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
     * A null content is allowed here. The ternary passes null, and org.json's put removes the key
     * for a null value, so the result simply lacks "content". The "time" key is always present
     * because a long cannot be null and defaults to 0.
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
            // The throw keyword only satisfies the compiler's flow analysis. sneakyThrow throws by
            // itself and never returns, and because T is inferred as an unchecked type, the
            // JSONException escapes without a throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ContentBean {
        private String rootId;
        private String categoryId;
        private String seriesId;
        private String episodeId;
        private String rootName;
        private String categoryName;
        private String title;
        private String description;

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

        public final void setRootName(String rootName) {
            this.rootName = rootName;
        }

        public final void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        /**
         * Each unset field is null, so its key is left out of the result. The declared
         * JSONException is passed up to the outer toJson, which rethrows it.
         */
        public final JSONObject toJson() throws JSONException {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("rootId", rootId);
            jsonObject.put("categoryId", categoryId);
            jsonObject.put("seriesId", seriesId);
            jsonObject.put("episodeId", episodeId);
            jsonObject.put("rootName", rootName);
            jsonObject.put("categoryName", categoryName);
            jsonObject.put("title", title);
            jsonObject.put("description", description);
            return jsonObject;
        }
    }
}
