/*
 * Builds the JSON record for a message event: an event header, a ContentBean with action, type, an
 * all flag and an array of title/body messages. Unlike the other beans, each level catches
 * JSONException itself, logs it and returns the object built so far. A failed put therefore yields
 * a partly filled object instead of an exception. The key names sit in constants shared by all
 * three levels.
 */
package com.drabevel.phone.statistics.bean;

import com.drabevel.phone.util.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageEvent {

    /**
     * Key names shared by the outer event and both nested classes, so one change here renames the
     * key everywhere.
     */
    private final static String CONTENT = "content";
    private final static String TIME = "time";
    private final static String EVENTNAME = "eventName";
    private final static String PAGENAME = "pageName";
    private final static String ACTION = "action";
    private final static String TYPE = "type";
    private final static String ALL = "all";
    private final static String MESSAGES = "messages";
    private final static String TITLE = "title";
    private final static String BODY = "body";

    public static class Content {
        private String title;
        private String body;

        public void setBody(String body) {
            this.body = body;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * On a JSONException the error is logged and the object returned may hold only the title.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put(TITLE, title);
                jsonObject.put(BODY, body);
            } catch (JSONException e) {
                Logger.e("JSON_Exception", "Got exception converting an Event to JSON");
            }

            return jsonObject;
        }

    }


    public static class ContentBean {
        private String action;
        private String type;
        /**
         * A primitive boolean, so the all key is written as false when setAll is not called.
         */
        private boolean all;
        /**
         * Has no default. Serializing while it is unset writes an empty message array.
         */
        private List<Content> messages;

        public void setAction(String action) {
            this.action = action;
        }

        public void setType(String type) {
            this.type = type;
        }


        public void setAll(boolean all) {
            this.all = all;
        }


        public void setMessages(List<Content> messages) {
            this.messages = messages;
        }

        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(ACTION, action);
                jsonObject.put(TYPE, type);
                jsonObject.put(ALL, all);
                JSONArray jsonArray = new JSONArray();
                if (messages != null) {
                    // Each Content does its own catching in toJson, so the loop keeps going and
                    // appends whatever object comes back.
                    for (Content mContent : messages) {
                        JSONObject object = mContent.toJson();
                        jsonArray.put(object);
                    }
                }
                jsonObject.put(MESSAGES, jsonArray);
            } catch (JSONException e) {
                // The failure is printed, not rethrown, and the partly filled object is still
                // returned.
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    private String eventName;
    private String pageName;
    /**
     * Boxed Long, so an unset time leaves the time key out instead of writing 0.
     */
    private Long time;
    private ContentBean content;


    public void setEventName(String eventName) {
        this.eventName = eventName;
    }


    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String toString() {
        return "RecommendSeriesEvent{" +
                "eventName='" + eventName + '\'' +
                ", time=" + time +
                ", pageName='" + pageName + '\'' +
                ", content=" + content +
                '}';
    }


    public void setTime(Long time) {
        this.time = time;
    }


    public void setContent(ContentBean content) {
        this.content = content;
    }


    /**
     * Requires content to be set first: content.toJson() runs without a null check, and only
     * JSONException is caught, so a NullPointerException would reach the caller.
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
}
