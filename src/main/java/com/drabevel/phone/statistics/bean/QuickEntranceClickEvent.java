/*
 * Builds a click event for a quick entrance and turns it into a JSON object for statistics. A
 * caller fills the outer event through its setters, attaches a Content holding the entrance
 * string, and then calls toJson, which nests Content's own JSON under the "content" key. The outer
 * class and Content share the key constants declared at the top.
 */
package com.drabevel.phone.statistics.bean;

import com.drabevel.phone.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickEntranceClickEvent {
    private static final String EVENTNAME = "eventName";
    private static final String TIME = "time";
    private static final String PAGENAME = "pageName";
    private static final String CONTENT = "content";
    private static final String ENTRANCE = "entrance";

    private String eventName;
    private long time;
    private String pageName;
    private Content content;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ClickEvent{" +
                "eventName='" + eventName + '\'' +
                ", time=" + time +
                ", pageName='" + pageName + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * Content must be set before this is called: content.toJson() runs with no null check, and
     * only JSONException is caught, so a missing content leaves as a NullPointerException. A
     * JSONException is logged and the partly filled object is still returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENTNAME, eventName);
            jsonObject.put(TIME, time);
            jsonObject.put(PAGENAME, pageName);
            jsonObject.put(CONTENT, content.toJson());
        } catch (JSONException e) {
            Logger.e("JSON_Exception", "Got exception converting an Event to JSON");
        }

        return jsonObject;
    }

    public static class Content {
        private String entrance;

        public void setEntrance(String entrance) {
            this.entrance = entrance;
        }

        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                // A null entrance leaves this object empty, because org.json's put removes a
                // mapping whose value is null.
                jsonObject.put(ENTRANCE, entrance);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonObject;
        }
    }
}
