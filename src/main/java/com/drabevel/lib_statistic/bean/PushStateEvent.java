/*
 * Holds a push-state statistics event whose Content carries a single state string. toJson writes
 * eventName and pageName, then nests the Content under "content". Checked JSONExceptions are
 * rethrown unchecked, and null fields are left out of the output.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送事件
 */
public final class PushStateEvent {

    // 事件名称
    private String eventName;
    // 页面名称
    private String pageName;
    // 事件内容
    private Content content;

    // 设置推送事件名称
    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    // 设置推送事件内容
    public final void setContent(Content content) {
        this.content = content;
    }

    // 设置推送事件页面名称
    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    // 转换成json
    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();

            json.put("eventName", this.eventName);
            json.put("pageName", this.pageName);

            // 设置内容
            Content currentContent = this.content;
            // A null Content removes the "content" key, so the output holds only whichever of
            // eventName and pageName were set.
            json.put("content", currentContent != null ? currentContent.toJson() : null);
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the caught exception is thrown unchanged.
        throw (T) thrown;
    }

    public static final class Content {

        // 推送状态
        private String state;

        // 设置状态
        public final void setState(String state) {
            this.state = state;
        }

        /**
         * An unset state gives an empty object {}, because putting null removes the key.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();

            json.put("state", state);

            return json;
        }
    }
}
