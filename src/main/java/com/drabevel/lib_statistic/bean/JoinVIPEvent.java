/*
 * Collects a VIP-page event through setters and turns it into a JSONObject with eventName,
 * pageName and a nested content object that carries the source.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入 VIP 页面事件: the event and page names and the source that opened the VIP page.
 */
public final class JoinVIPEvent {

    // 事件名称
    private String eventName;
    // 页面名称
    private String pageName;
    // 事件内容
    private ContentBean content;

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setContent(ContentBean content) {
        this.content = content;
    }

    // 转换成json
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("eventName", eventName);
            json.put("pageName", pageName);
            // Without content the value is null, and org.json's put then removes the key instead
            // of storing a JSON null.
            json.put("content", content != null ? content.toJson() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static final class ContentBean {

        // 来源
        private String source;

        public final void setSource(String source) {
            this.source = source;
        }

        /**
         * Throws instead of catching, so a failure here ends up in the outer toJson's catch.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", source);
            return jsonObject;
        }
    }
}
