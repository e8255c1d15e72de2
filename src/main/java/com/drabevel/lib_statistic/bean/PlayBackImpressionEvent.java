/*
 * Holds a playback impression statistics event: an event name, a page name and a Content that
 * describes where the title sits in the catalogue, both as IDs and as display names, plus a
 * source. Callers set the fields, then toJson builds the outer object and nests Content.toJson
 * under "content". Checked JSONExceptions are rethrown unchanged through sneakyThrow, so toJson
 * has no throws clause. Any field left null is omitted, because org.json removes a key when put
 * receives null.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放
 */
public final class PlayBackImpressionEvent {

    // 事件名称
    private String eventName;
    // 事件内容
    private Content content;
    // 页面名称
    private String pageName;

    // 设置
    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setContent(Content content) {
        this.content = content;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    // 转换成json
    public final JSONObject toJson() {
        // Every put happens inside the try, so a failure from the nested Content.toJson is
        // rethrown the same way as one from the outer puts.
        try {
            JSONObject json = new JSONObject();
            json.put("eventName", this.eventName);
            json.put("pageName", this.pageName);

            Content contents = this.content;
            // A null Content leaves the "content" key out entirely instead of writing an empty
            // object.
            json.put("content", contents != null ? contents.toJson() : null);

            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the caught Throwable is thrown as
        // itself.
        throw (T) thrown;
    }

    /**
     * The four ID and four name fields pair up level by level: root, category, series, and episode
     * or single title.
     */
    public static final class Content {

        // 来源
        private String source;
        // Root ID
        private String rootId;
        // Category ID
        private String categoryId;
        // 系列区ID
        private String seriesId;
        // 集数/单片ID
        private String episodeId;
        // Root 名称
        private String rootName;
        // Category 名称
        private String categoryName;
        // 系列区名称
        private String seriesName;
        // 集数/单片名称
        private String episodeName;

        // 设置
        public final void setSource(String source) {
            this.source = source;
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
         * Writes source first, then the four IDs, then the four names. With only rootId "r1" and
         * episodeName "E1" set, the output is {"rootId":"r1","episodeName":"E1"}.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("source", source);
            json.put("rootId", rootId);
            json.put("categoryId", categoryId);
            json.put("seriesId", seriesId);
            json.put("episodeId", episodeId);
            json.put("rootName", rootName);
            json.put("categoryName", categoryName);
            json.put("seriesName", seriesName);
            json.put("episodeName", episodeName);
            return json;
        }
    }
}
