/*
 * Holds a user-login statistics event: an event name plus a Content of user name, login type and
 * source. toJson nests Content.toJson under "content" and rethrows any JSONException unchecked
 * through sneakyThrow. Unset fields are dropped, because org.json removes a key when given null.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录事件
 */
public final class LoginEvent {

    // 事件名称
    private String eventName;
    // 事件内容
    private Content content;

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setContent(Content content) {
        this.content = content;
    }

    // 转换成json
    public final JSONObject toJson() {
        // There is no pageName here, unlike most sibling events, so the output has at most the two
        // keys "eventName" and "content".
        try {
            JSONObject json = new JSONObject();
            json.put("eventName", this.eventName);
            Content currentContent = this.content;
            json.put("content", currentContent != null ? currentContent.toJson() : null);
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the checked exception escapes without being wrapped.
        throw (T) thrown;
    }

    public static final class Content {

        // 用户名
        private String userName;
        // 登录类型
        private String type;
        // 来源
        private String source;

        public final void setUserName(String userName) {
            this.userName = userName;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setSource(String source) {
            this.source = source;
        }

        public final String getUserName() {
            return this.userName;
        }

        public final String getType() {
            return this.type;
        }

        /**
         * Null fields vanish from the result; for example, userName "u1" with no type or source
         * gives {"userName":"u1"}.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            jsonObject.put("type", type);
            jsonObject.put("source", source);
            return jsonObject;
        }

    }
}
