/*
 * Records a user login event and serializes it to JSON for statistics. Setters fill the event
 * fields and a Content holding user name, uuid and type, and toJson nests Content's JSON under
 * "content". The outer method logs a JSONException through Logger, while Content prints the stack
 * trace, and both return the partial object. The outer class and Content share the key constants.
 */
package com.drabevel.phone.statistics.bean;

import com.drabevel.phone.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginEvent {
    private static final String EVENTNAME = "eventName";
    private static final String TIME = "time";
    private static final String PAGENAME = "pageName";
    private static final String CONTENT = "content";
    private static final String USERNAME = "userName";
    private static final String UUID = "uuid";
    private static final String TYPE = "type";

    private String eventName;
    private String pageName;
    private long time;
    private Content content;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "UserLoginEvent{" +
                "eventName='" + eventName + '\'' +
                ", pageName='" + pageName + '\'' +
                ", time=" + time +
                ", content=" + content +
                '}';
    }

    /**
     * content must be set before calling. It is dereferenced without a null check, and a
     * NullPointerException is not caught here.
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
        private String userName;
        private String uuid;
        private String type;

        public void setType(String type) {
            this.type = type;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Unset fields are null, so their keys are omitted. A JSONException is printed and the
         * partial object is returned, so nothing from this method reaches the outer catch.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(USERNAME, userName);
                jsonObject.put(UUID, uuid);
                jsonObject.put(TYPE, type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

    }
}
