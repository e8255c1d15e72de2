/*
 * Holds a settings-switch statistics event whose Content carries one state string. toJson writes
 * eventName and pageName, then nests Content.toJson under "content", and rethrows checked
 * JSONExceptions unchecked. Null fields are omitted.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置开关事件
 */
public final class SwitchEvent {

    // 事件名称
    private String eventName;
    // 事件内容
    private Content content;
    // 页面名称
    private String pageName;

    // 设置开关事件名称
    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    // 设置开关事件内容
    public final void setContent(Content content) {
        this.content = content;
    }

    // 设置开关页面名称
    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    // 转换成json
    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("eventName", this.eventName);
            json.put("pageName", this.pageName);
            Content currentContent = this.content;
            // If no Content was set, the "content" key does not appear.
            json.put("content", currentContent != null ? currentContent.toJson() : null);
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the caught exception is thrown as it is.
        throw (T) thrown;
    }

    public static final class Content {

        // 状态
        private String state;

        // 设置开关正文状态
        public final void setState(String state) {
            this.state = state;
        }

        /**
         * An unset state gives {}, because org.json removes a key when given null.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("state", state);
            return json;
        }
    }
}
