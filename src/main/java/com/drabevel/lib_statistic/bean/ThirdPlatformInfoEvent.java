/*
 * Holds a statistics event for fetching third-party platform info, with getters and setters on
 * both the outer event and its Content. toJson writes eventName and pageName, then nests
 * Content.toJson under "content", and rethrows checked JSONExceptions unchecked. Null fields are
 * dropped from the output.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉取第三方平台信息
 */
public final class ThirdPlatformInfoEvent {

    // 事件名称
    private String eventName;
    // 事件内容
    private Content content;
    // 页面名称
    private String pageName;

    public final String getEventName() {
        return eventName;
    }

    // 设置事件名称
    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the stored Content object itself, so changes made through it show up in later toJson
     * calls.
     */
    public final Content getContent() {
        return content;
    }

    // 设置事件正文
    public final void setContent(Content content) {
        this.content = content;
    }

    public final String getPageName() {
        return pageName;
    }

    // 设置页面名称
    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    // 转换成json
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", eventName);
            jsonObject.put("pageName", pageName);

            // 导入json
            Content contents = this.content;
            // A null Content omits the "content" key.
            jsonObject.put("content", contents != null ? contents.toJson() : null);
            return jsonObject;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the original exception escapes unchanged.
        throw (T) thrown;
    }

    public static final class Content {
        // 第三方平台
        private String type;

        public final String getType() {
            return type;
        }

        // 设置
        public final void setType(String type) {
            this.type = type;
        }

        public final JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            // The type field is written under the key "platform", not "type"; type "x" serializes
            // to {"platform":"x"}, and a null type gives {}.
            json.put("platform", type);
            return json;
        }
    }
}
