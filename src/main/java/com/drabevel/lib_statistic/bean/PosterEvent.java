/*
 * Holds a poster statistics event whose ContentBean identifies a catalogue position down to series
 * level, by ID and by name, with no episode fields. toJson writes eventName and pageName, then
 * nests ContentBean.toJson under "content", and rethrows any checked JSONException unchecked.
 * Because org.json drops a key when its value is null, unset fields do not appear in the output.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class PosterEvent {

    // 事件名称
    private String eventName;
    // 事件内容
    private ContentBean content;
    // 页面名称
    private String pageName;

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setContent(ContentBean contentBean) {
        this.content = contentBean;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    // 转换成json
    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("eventName", this.eventName);
            json.put("pageName", this.pageName);
            ContentBean bean = this.content;
            // If setContent was never called, the "content" key is missing rather than null.
            json.put("content", bean != null ? bean.toJson() : null);
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast means the exception is rethrown as it is, without a wrapper.
        throw (T) thrown;
    }

    /**
     * Mirrors the content of the like and share events but stops at series level: there is no
     * episodeId or episodeName.
     */
    public static final class ContentBean {

        // Root ID
        private String rootId;
        // Category ID
        private String categoryId;
        // 系列区ID
        private String seriesId;
        // Root 名称
        private String rootName;
        // Category 名称
        private String categoryName;
        // 系列区名称
        private String seriesName;

        public final void setRootId(String rootId) {
            this.rootId = rootId;
        }

        public final void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public final void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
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

        /**
         * Writes the three IDs, then the three names; for example, seriesId "s9" and seriesName
         * "S" alone give {"seriesId":"s9","seriesName":"S"}.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("rootId", rootId);
            json.put("categoryId", categoryId);
            json.put("seriesId", seriesId);
            json.put("rootName", rootName);
            json.put("categoryName", categoryName);
            json.put("seriesName", seriesName);
            return json;
        }
    }
}
