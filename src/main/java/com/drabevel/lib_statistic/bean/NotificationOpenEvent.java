/*
 * Holds a notification-open statistics event whose ContentBean carries a state, a title and an
 * arbitrary JSONObject of custom data. Unlike its sibling events, toJson declares JSONException,
 * so callers must catch or propagate it. Null fields are omitted from the output.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知打开事件
 */
public final class NotificationOpenEvent {

    // 事件名称
    private String eventName;
    private ContentBean content;

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setContent(ContentBean contentBean) {
        this.content = contentBean;
    }

    // 转换成json
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("eventName", this.eventName);
        ContentBean bean = this.content;
        // If no ContentBean was set, the "content" key is absent.
        json.put("content", bean != null ? bean.toJson() : null);
        return json;
    }


    public static final class ContentBean {

        // 通知状态
        private String state;
        // 通知标题
        private String notificationTitle;
        // 自定义数据
        private JSONObject customData;

        public final void setState(String state) {
            this.state = state;
        }

        public final void setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
        }

        /**
         * Keeps a reference to the caller's JSONObject, not a copy, so changes made to it before
         * toJson show up in the output.
         */
        public final void setCustomData(JSONObject customData) {
            this.customData = customData;
        }

        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("state", state);
            jsonObject.put("notificationTitle", notificationTitle);
            // customData is nested as a child object; a null customData removes the key, as for
            // the string fields.
            jsonObject.put("customData", customData);
            return jsonObject;
        }
    }
}
