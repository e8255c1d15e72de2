/*
 * Holds a share statistics event: an event name, a page name and a ContentBean with the share type
 * and the catalogue position of the title, as IDs and as names from root down to episode. Callers
 * fill both objects through setters, then toJson writes the outer keys and nests
 * ContentBean.toJson under "content". Checked JSONExceptions from either level are rethrown
 * unchecked through sneakyThrow, so toJson declares no exception. org.json removes a key when
 * given null, so unset fields simply do not appear.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享影片事件
 */
public final class ShareEvent {

    // 事件名称
    private String eventName;
    // 事件正文
    private ContentBean content;
    // 页面名称
    private String pageName;

    // 设置事件名称
    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    // 设置事件正文
    public final void setContent(ContentBean contentBean) {
        this.content = contentBean;
    }

    // 设置页面名称
    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    // 转换成json
    public final JSONObject toJson() {
        // Both the outer puts and the nested ContentBean.toJson run inside this try, so every
        // JSONException leaves through the same rethrow.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", eventName);
            jsonObject.put("pageName", pageName);

            // 导入json
            ContentBean bean = this.content;
            // A missing ContentBean leaves out "content" instead of writing an empty object.
            jsonObject.put("content", bean != null ? bean.toJson() : null);
            return jsonObject;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast free, so the original exception is thrown without a wrapper.
        throw (T) thrown;
    }

    /**
     * The IDs and names pair up level by level, as in the like and playback events, with type
     * taking the place of their action or source field.
     */
    public static final class ContentBean {
        // 分享类型
        private String type;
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
         * Writes type, then the four IDs, then the four names. For example, type "link" with only
         * episodeId "e7" set gives {"type":"link","episodeId":"e7"}.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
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
