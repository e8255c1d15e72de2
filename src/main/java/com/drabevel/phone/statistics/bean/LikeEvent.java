/*
 * Builds the JSON record for a like action on a single program. The event header nests a
 * ContentBean, which holds an action and one Content with the program's ids and names rather than
 * a list. Each toJson calls the one below it, and a JSONException from any level comes out of the
 * outer toJson as an unchecked throw.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class LikeEvent {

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
     * Writes eventName, time and pageName, then content; a null content or null string field is
     * removed from the output.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", this.eventName);
            jsonObject.put("time", this.time);
            jsonObject.put("pageName", this.pageName);
            LikeEvent.ContentBean content = this.content;
            JSONObject contentJson;
            if (content != null) {
                contentJson = content.toJson();
            } else {
                contentJson = null;
            }
            jsonObject.put("content", contentJson);
            return jsonObject;
        } catch (JSONException e) {
            // Catches the JSONException declared by the nested toJson calls and rethrows it
            // without a throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased, so the original exception object propagates unchanged.
        throw (T) throwable;
    }

    /**
     * Wraps exactly one program record plus the action; an unset programInfo drops the programInfo
     * key.
     */
    public static final class ContentBean {
    private String action;
    private Content programInfo;


        public final void setAction(String action) {
        this.action = action;
    }


        public final void setProgramInfo(Content programInfo) {
        this.programInfo = programInfo;
    }


        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", this.action);
            Content programInfo = this.programInfo;
            // The ternary keeps toJson from dereferencing a null programInfo; a null value passed
            // to put removes the key.
            jsonObject.put("programInfo", programInfo != null ? programInfo.toJson() : null);
            return jsonObject;
        }


        /**
         * Nested inside ContentBean, so callers name it LikeEvent.ContentBean.Content. It carries
         * nine string fields, programId included.
         */
        public static final class Content {
            private String categoryId;
            private String categoryName;
            private String episodeId;
            private String episodeName;
            private String programId;
            private String rootId;
            private String rootName;
            private String seriesId;
            private String seriesName;

            public final void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public final void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public final void setEpisodeId(String episodeId) {
                this.episodeId = episodeId;
            }

            public final void setEpisodeName(String episodeName) {
                this.episodeName = episodeName;
            }

            public final void setProgramId(String programId) {
                this.programId = programId;
            }

            public final void setRootId(String rootId) {
                this.rootId = rootId;
            }

            public final void setRootName(String rootName) {
                this.rootName = rootName;
            }

            public final void setSeriesId(String seriesId) {
                this.seriesId = seriesId;
            }

            public final void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }

            /**
             * Writes ids, then names; an unset field is absent from the object.
             */
            public final JSONObject toJson() throws JSONException {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("rootId", this.rootId);
                jsonObject.put("categoryId", this.categoryId);
                jsonObject.put("seriesId", this.seriesId);
                jsonObject.put("episodeId", this.episodeId);
                jsonObject.put("programId", this.programId);
                jsonObject.put("rootName", this.rootName);
                jsonObject.put("categoryName", this.categoryName);
                jsonObject.put("seriesName", this.seriesName);
                jsonObject.put("episodeName", this.episodeName);
                return jsonObject;
            }
        }
    }


}
