/*
 * Builds the JSON record for a language change: the event header plus a content object holding the
 * value before and after the change. Unlike most events in this package it has getters, so code
 * can read back the name, page and content before serializing.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class LanguageClickEvent {

    private String eventName;
    /**
     * Written as a number; it stays 0 when setTime is not called, and there is no getter for it.
     */
    private long time;
    private String pageName;
    private ContentBean content;

    public final String getEventName() {
        return this.eventName;
    }

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final String getPageName() {
        return this.pageName;
    }

    public final ContentBean getContent() {
        return this.content;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * With no content set, the content key is dropped, because org.json removes a key put with
     * null.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", this.eventName);
            jsonObject.put("time", this.time);
            jsonObject.put("pageName", this.pageName);
            LanguageClickEvent.ContentBean content = this.content;
            JSONObject contentJson;
            if (content != null) {
                contentJson = content.toJson();
            } else {
                contentJson = null;
            }
            jsonObject.put("content", contentJson);
            return jsonObject;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast rethrows the JSONException object as is.
        throw (T) throwable;
    }

    /**
     * Holds the two values of the change. A null value is left out, so before "en" with no after
     * set writes only the before key.
     */
    public static final class ContentBean {
        private String before;
        private String after;

        public final String getBefore() {
            return this.before;
        }

        public final String getAfter() {
            return this.after;
        }

        public final void setBefore(String before) {
            this.before = before;
        }

        public final void setAfter(String after) {
            this.after = after;
        }

        public final JSONObject toJson() throws JSONException {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("before", this.before);
            jsonObject.put("after", this.after);
            return jsonObject;
        }
    }


}
