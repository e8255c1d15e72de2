/*
 * Builds the JSON record for a launcher click: the event header plus a content object with the
 * click target and its index. toJson nests the content's JSON and turns a checked JSONException
 * into an unchecked throw.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class LauncherClickEvent {

    private String eventName;
    private String pageName;
    private long time;
    private ContentBean content;

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * A null content leaves out the content key, since org.json drops keys whose value is null.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", this.eventName);
            jsonObject.put("time", this.time);
            jsonObject.put("pageName", this.pageName);
            LauncherClickEvent.ContentBean content = this.content;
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
        // The erased generic cast rethrows the original exception without wrapping it.
        throw (T) throwable;
    }

    public static final class ContentBean {
        private String target;
        /**
         * Boxed Integer, so an unset index stays null and its key is left out, while index 0 is
         * written as 0.
         */
        private Integer index;

        public final void setTarget(String target) {
            this.target = target;
        }

        public final void setIndex(Integer index) {
            this.index = index;
        }

        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("target", this.target);
            jsonObject.put("index", this.index);
            return jsonObject;
        }
    }


}
