/*
 * Holds one volume statistics event in mutable fields filled through setters. toJson turns it into
 * a JSONObject and nests the optional ContentBean under "content".
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolumeEvent {
    private String eventName;

    private long time;

    private String pageName;

    private VolumeEvent.ContentBean content;


    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setContent(VolumeEvent.ContentBean content) {
        this.content = content;
    }

    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("eventName", eventName);
            json.put("time", time);
            json.put("pageName", pageName);
            // With no content set, null is passed to put, which org.json treats as removing the
            // key, so "content" is left out rather than written as null.
            json.put("content", content != null ? content.toJson() : null);
            return json;
        } catch (JSONException e) {
            // Any JSONException from put or from the nested toJson is rethrown unchecked, so
            // callers of toJson need no try block.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ContentBean {
        private String state;

        public final void setState(String state) {
            this.state = state;
        }

        /**
         * Declares JSONException so the outer toJson handles it in one place; a null state leaves
         * "state" out of the object.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("state", state);
            return json;
        }
    }
}
