/*
 * Holds a send-verification-email statistics event with an email address and a source inside
 * ContentBean. Unlike most sibling events, both levels expose getters as well as setters, so
 * callers can read back what was stored. toJson nests ContentBean.toJson under "content", rethrows
 * checked JSONExceptions unchecked, and omits null fields.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送验证邮件
 */
public final class SendVerifyEmailEvent {

    // 事件名称
    private String eventName;
    // 页面名称
    private String pageName;
    // 事件内容
    private ContentBean content;

    public final String getEventName() {
        return eventName;
    }

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the stored ContentBean itself, so changes made through it affect later toJson
     * output.
     */
    public final ContentBean getContent() {
        return content;
    }

    public final void setContent(ContentBean contentBean) {
        this.content = contentBean;
    }

    public final String getPageName() {
        return pageName;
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
            // With no ContentBean set, the "content" key is omitted.
            json.put("content", bean != null ? bean.toJson() : null);
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the caught exception unchanged.
        throw (T) thrown;
    }

    public static final class ContentBean {

        // 邮箱
        private String email;
        // 来源
        private String source;

        public final String getEmail() {
            return email;
        }

        public final void setEmail(String email) {
            this.email = email;
        }

        public final String getSource() {
            return source;
        }

        public final void setSource(String source) {
            this.source = source;
        }

        /**
         * email "a@b" with no source serializes to {"email":"a@b"}; a null field removes its key.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", this.email);
            jsonObject.put("source", this.source);
            return jsonObject;
        }
    }
}
