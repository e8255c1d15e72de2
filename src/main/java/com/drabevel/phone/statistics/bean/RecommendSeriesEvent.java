/*
 * Describes a recommended-series event and serializes it to JSON for statistics. Setters fill the
 * outer event and a ContentBean that carries the series id, series name, root id and a follow
 * flag. toJson writes the event fields and nests the ContentBean's own JSON under "content". Both
 * levels catch JSONException themselves, log it through Logger and return whatever was put so far.
 * The outer class and ContentBean share the key constants.
 */
package com.drabevel.phone.statistics.bean;

import com.drabevel.phone.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendSeriesEvent {
    private static final String EVENTNAME = "eventName";
    private static final String TIME = "time";
    private static final String PAGENAME = "pageName";
    private static final String CONTENT = "content";
    private static final String ROOTID= "rootId";//根ID
    private static final String SERIESNAME = "seriesName"; //节目名字
    private static final String SERIESID = "seriesId";//节目ID
    private static final String FAVORITE = "favorite";//是否需要关注

    private String eventName;
    /**
     * time is a boxed Long, unlike the primitive long in the sibling events, so it stays null when
     * setTime is never called.
     */
    private Long time;
    private String pageName;
    private ContentBean content;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setContent(ContentBean content) {
        this.content = content;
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

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENTNAME, eventName);
            // Because time is a Long, overload resolution picks put(String, Object) without
            // unboxing. A null time therefore drops the "time" key instead of throwing.
            jsonObject.put(TIME, time);
            jsonObject.put(PAGENAME, pageName);
            // content must be set beforehand. It is dereferenced directly, and a
            // NullPointerException is not caught by this block.
            jsonObject.put(CONTENT, content.toJson());
        } catch (JSONException e) {
            Logger.e("JSON_Exception", "Got exception converting an Event to JSON");
        }

        return jsonObject;
    }

    public static class ContentBean {
        private String seriesId;         //节目ID
        private String seriesName;       //节目名字
        private boolean favorite;        //是否需要关注
        private String rootId;

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public void setRootId(String rootId) {
            this.rootId = rootId;
        }

        @Override
        public String toString() {
            return "ContentBean{" +
                    "seriesId='" + seriesId + '\'' +
                    ", seriesName='" + seriesName + '\'' +
                    ", favorite=" + favorite +
                    ", rootId='" + rootId + '\'' +
                    '}';
        }

        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(SERIESID, seriesId);
                jsonObject.put(SERIESNAME, seriesName);
                // favorite is a primitive boolean, so this key is always written and defaults to
                // false.
                jsonObject.put(FAVORITE, favorite);
                jsonObject.put(ROOTID, rootId);
            } catch (JSONException e) {
                Logger.e("JSON_Exception", "Got exception converting an Event to JSON");
            }
            return jsonObject;
        }
    }
}
