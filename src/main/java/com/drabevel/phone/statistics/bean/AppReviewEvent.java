/*
 * Builds the JSON record for an app review action: top-level eventName, time and pageName, plus a
 * content object whose single action field is written under the key "action". The key names live
 * in the outer class's constants, which the nested Content reads directly. Unlike the other events
 * in this package, JSON errors are logged rather than rethrown, and toJson returns whatever was
 * added before the failure.
 */
package com.drabevel.phone.statistics.bean;

import com.drabevel.phone.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AppReviewEvent {

    private static final String ACTION = "action";
    private static final String EVENTNAME = "eventName";
    private static final String TIME = "time";
    private static final String PAGENAME = "pageName";
    private static final String CONTENT = "content";
    private String eventName;
    private long time;
    private String pageName;
    private AppReviewEvent.Content content;


    public AppReviewEvent() {
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String toString() {
        return "ClickEvent{" +
                "eventName='" + eventName + '\'' +
                ", time=" + time +
                ", pageName='" + pageName + '\'' +
                ", content=" + content  +
                '}';
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setContent(AppReviewEvent.Content content) {
        this.content = content;
    }


    /**
     * Requires content to be set: content.toJson() is called without a null check, and only
     * JSONException is caught. On a JSONException, the keys already put stay in the returned
     * object.
     */
    public JSONObject toJson() {
        JSONObject clickObject = new JSONObject();
        try {

            clickObject.put(EVENTNAME, eventName);
            clickObject.put(TIME, time);
            clickObject.put(PAGENAME, pageName);
            clickObject.put(CONTENT, content.toJson());
        } catch (JSONException e) {
            Logger.e("JSON_Exception", "Got exception converting an Event to JSON");
        }
        return clickObject;
    }

    public static class Content {

        private String action;

        public Content() {
        }


        public void setAction(String action) {
            this.action = action;
        }

        /**
         * Never throws; a failed put prints the stack trace, and an empty object is returned.
         */
        public JSONObject toJson() {
            JSONObject contentObject = new JSONObject();
            try {
                contentObject.put(ACTION, action);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return contentObject;
        }
    }
}
