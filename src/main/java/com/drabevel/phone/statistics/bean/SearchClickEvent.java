/*
 * Records a search click and serializes it to JSON. Setters fill the event fields and a Content
 * that holds the searched name, and toJson nests Content's JSON under "content". A conversion
 * error is logged by the outer method or printed as a stack trace by Content, and the partial
 * object is returned in either case.
 */
package com.drabevel.phone.statistics.bean;

import com.drabevel.phone.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchClickEvent {
    private static final String EVENTNAME = "eventName";
    private static final String TIME = "time";
    private static final String PAGENAME = "pageName";
    private static final String CONTENT = "content";
    private static final String NAME = "name";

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

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENTNAME, eventName);
            jsonObject.put(TIME, time);
            jsonObject.put(PAGENAME, pageName);
            // content must be set first. It is dereferenced without a check, and only
            // JSONException is caught.
            jsonObject.put(CONTENT, content.toJson());
        } catch (JSONException e) {
            Logger.e("JSON_Exception", "Got exception converting an Event to JSON");
        }

        return jsonObject;
    }

    public static class Content {
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                // A null name gives an empty object, since org.json's put removes a mapping whose
                // value is null.
                jsonObject.put(NAME, name);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonObject;
        }
    }
}
