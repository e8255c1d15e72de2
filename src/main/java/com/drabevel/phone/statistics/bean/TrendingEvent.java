/*
 * Holds a trending event and a ContentBean of type, ids, name, title, description and two URL
 * strings, and serializes both into one JSON object for statistics. Callers set fields through the
 * setters and call toJson. It writes eventName, time and pageName and nests the ContentBean's JSON
 * under "content". A JSONException from either level is rethrown unchanged through sneakyThrow; it
 * is not logged.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrendingEvent {
    private String eventName;
    private String pageName;
    private long time;
    private ContentBean content;

    public final void setEventName(String eventName)
    {
        this.eventName = eventName;
    }

    public final void setPageName(String pageName)
    {
        this.pageName = pageName;
    }

    public final void setTime(long time)
    {
        this.time = time;
    }

    public final void setContent(ContentBean content)
    {
        this.content = content;
    }

    /**
     * A null content, eventName or pageName is omitted, since org.json's put removes a key whose
     * value is null. time is a primitive long, so its key always appears, with 0 when it was never
     * set.
     */
    public final JSONObject toJson()
    {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", eventName);
            jsonObject.put("time", time);
            jsonObject.put("pageName", pageName);
            jsonObject.put("content", content !=null ?content.toJson() : null);
            return jsonObject;
        } catch (JSONException e) {
            // sneakyThrow throws the JSONException itself and never returns. The throw keyword
            // only satisfies the compiler, and T is inferred as unchecked, so no throws clause is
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
     * All eleven fields are optional strings. In toJson, each one is written under a key with the
     * same name.
     */
    public static final class ContentBean {
        private  String type;
         private  String rootId;
         private  String categoryId;
          private  String seriesId;
          private  String episodeId;
            private  String shortVideoId;
            private  String name;
            private  String title;
            private  String description;
            private  String innerUrl;
            private  String outerUrl;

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

        public final void setShortVideoId(String shortVideoId) {
            this.shortVideoId = shortVideoId;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setInnerUrl(String innerUrl) {
            this.innerUrl = innerUrl;
        }

        public final void setOuterUrl(String outerUrl) {
            this.outerUrl = outerUrl;
        }
        /**
         * Only non-null fields produce keys, so a bean with nothing set gives an empty object. The
         * declared JSONException is passed to the outer toJson.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("rootId", rootId);
            jsonObject.put("categoryId", categoryId);
            jsonObject.put("seriesId", seriesId);
            jsonObject.put("episodeId", episodeId);
            jsonObject.put("shortVideoId", shortVideoId);
            jsonObject.put("name", name);
            jsonObject.put("title", title);
            jsonObject.put("description", description);
            jsonObject.put("innerUrl", innerUrl);
            jsonObject.put("outerUrl", outerUrl);
            return jsonObject;
        }

    }
}
