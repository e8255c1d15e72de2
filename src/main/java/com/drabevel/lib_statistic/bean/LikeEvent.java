/*
 * Holds the fields of a like or unlike statistics event and turns them into a JSONObject. Callers
 * fill the outer event and its nested Content through setters, then call toJson, which nests the
 * output of Content.toJson under the "content" key. With org.json, putting a null value removes
 * the key, so any field left unset is absent from the output rather than written as null.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏/取消收藏影片事件
 */
public final class LikeEvent {

    // 事件名称
    private String eventName;
    // 事件内容
    private Content content;
    // 页面名称
    private String pageName;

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
        // A JSONException from put or from Content.toJson is caught here and rethrown unchanged
        // through sneakyThrow, so callers need no throws clause or try block.
        try {
            JSONObject json = new JSONObject();
            json.put("eventName", this.eventName);
            json.put("pageName", this.pageName);
            Content currentContent = this.content;
            // A missing Content gives no "content" key; for example, with only eventName "like"
            // set, the result is {"eventName":"like"}.
            json.put("content", currentContent != null ? currentContent.toJson() : null);
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown as it
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(...), so
        // the compiler treats the catch branch as ending there.
        throw (T) thrown;
    }

    public static final class Content {

        // 操作：收藏/取消收藏
        private String action;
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

        public final void setAction(String action) {
            this.action = action;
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
         * Writes all nine fields under keys that match their names, in the order declared. Fields
         * never set are left out, so a Content with only action "add" set serializes to
         * {"action":"add"}.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", action);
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
