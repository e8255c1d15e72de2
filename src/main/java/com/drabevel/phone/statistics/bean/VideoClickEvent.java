/*
 * Records a video click and serializes it to JSON for statistics. Setters fill the event fields
 * and a ContentBean holding the video position and the ids and names of root, category, series and
 * episode. toJson writes the event fields and nests the ContentBean's JSON under "content". A
 * JSONException from either level is rethrown unchanged through sneakyThrow.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 统计事件类
 */
public final class VideoClickEvent {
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
     * A null content, eventName or pageName is left out, because org.json's put removes a key
     * whose value is null. time is a primitive long, so its key always appears, with 0 when it was
     * never set.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", eventName);
            jsonObject.put("time", time);
            jsonObject.put("pageName", pageName);
            jsonObject.put("content", content !=null ?content.toJson() : null);
            return jsonObject;
        } catch (JSONException e) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, and the
            // original JSONException leaves without a throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ContentBean {
        /**
         * videoPosition starts at 1, so the key is written as 1 when setVideoPosition is never
         * called.
         */
        private  int videoPosition = 1;
        private  String rootId;
        private  String categoryId;
        private  String seriesId;
        private  String episodeId;
        private  String rootName;
        private  String categoryName;
        private  String seriesName;
        private  String episodeName;

        public final void setVideoPosition(int videoPosition) {
            this.videoPosition = videoPosition;
        }

        public final void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public final void setEpisodeId(String episodeId) {
            this.episodeId = episodeId;
        }

        public final void setEpisodeName(String episodeName) {
            this.episodeName = episodeName;
        }

        public final void setRootId(String rootId) {
            this.rootId = rootId;
        }

        public final void setRootName(String rootName) {
            this.rootName = rootName;
        }

        public final void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public final void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public final void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        /**
         * videoPosition is a primitive int, so its key is always present. Each string field
         * appears only when it is non-null, and the declared JSONException goes to the outer
         * toJson.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("videoPosition", videoPosition);
            jsonObject.put("rootId", rootId);
            jsonObject.put("categoryId", categoryId);
            jsonObject.put("seriesId", seriesId);
            jsonObject.put("episodeId", episodeId);
            jsonObject.put("rootName", rootName);
            jsonObject.put("categoryName", categoryName);
            jsonObject.put("seriesName", seriesName);
            jsonObject.put("episodeName", episodeName);
            return jsonObject;
        }

    }
}
