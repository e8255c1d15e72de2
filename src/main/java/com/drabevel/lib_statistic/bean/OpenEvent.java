/*
 * Serializes an app-open statistics event into JSON with the keys eventName, pageName and content.
 * Any checked JSONException is rethrown unchecked, and null values are dropped by org.json.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONObject;

/**
 * ☆☆☆☆ APP打开事件
 */
public final class OpenEvent {

    // 事件名称
    private String eventName;
    // 事件内容
    private ContentBean content;
    // 页面名称
    private String pageName;

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    // 转换成json
    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("eventName", this.eventName);
            json.put("pageName", this.pageName);
            ContentBean bean = this.content;
            // When a ContentBean is present, it always contributes an empty object, giving
            // "content":{}.
            json.put("content", bean != null ? bean.toJson() : null);
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public static final class ContentBean {
        public final JSONObject toJson() {
            // Builds a new empty JSONObject on every call, so no state is shared between results.
            return new JSONObject();
        }

    }
}
