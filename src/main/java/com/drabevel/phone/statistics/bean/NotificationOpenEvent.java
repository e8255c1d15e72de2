/*
 * Builds the JSON record for opening a notification, in three levels. The event holds a name and a
 * time but no page name; its ContentBean holds the message title, a receive value and a
 * CustomDataBean with eight target fields. Each toJson nests the next level down, and the outer
 * one rethrows any JSONException unchecked.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationOpenEvent {

    private String eventName;
    /**
     * Written as a number; it is 0 if setTime is not called.
     */
    private long time;
    private ContentBean content;

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Only eventName, time and content are written; a null content removes the content key.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", this.eventName);
            jsonObject.put("time", this.time);
            NotificationOpenEvent.ContentBean content = this.content;
            JSONObject contentJson;
            if (content != null) {
                contentJson = content.toJson();
            } else {
                contentJson = null;
            }
            jsonObject.put("content", contentJson);
            return jsonObject;
        } catch (JSONException e) {
            // Passes a JSONException from any nested level up without a throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the same exception object leaves unwrapped.
        throw (T) throwable;
    }

    /**
     * Holds the notification's title and receive value plus optional custom data nested one level
     * deeper.
     */
    public static final class ContentBean {
        private String messageTitle;
        private String receive;
        private CustomDataBean customData;

        public final void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }


        public final void setReceive(String receive) {
            this.receive = receive;
        }

        public final void setCustomData(CustomDataBean customData) {
            this.customData = customData;
        }

        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("messageTitle", this.messageTitle);
            jsonObject.put("receive", this.receive);
            // Copies the field into a local, then serializes it only when set; otherwise null is
            // put, and org.json drops the customData key.
            NotificationOpenEvent.ContentBean.CustomDataBean customData = this.customData;
            JSONObject customDataJson;
            if (customData != null) {
                customDataJson = customData.toJson();
            } else {
                customDataJson = null;
            }
            jsonObject.put("customData", customDataJson);
            return jsonObject;
        }

        /**
         * Eight optional string fields; any left unset are absent from the customData object.
         */
        public static final class CustomDataBean {
            private String playlistId;
            private String rootId;
            private String categoryId;
            private String videoId;
            private String trendingZObjectId;
            private String url;
            private String promotionTitle;
            private String targetPage;

            public final void setPlaylistId(String playlistId) {
                this.playlistId = playlistId;
            }

            public final void setRootId(String rootId) {
                this.rootId = rootId;
            }

            public final void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public final void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public final void setTrendingZObjectId(String trendingZObjectId) {
                this.trendingZObjectId = trendingZObjectId;
            }

            public final void setUrl(String url) {
                this.url = url;
            }

            public final void setPromotionTitle(String promotionTitle) {
                this.promotionTitle = promotionTitle;
            }

            public final void setTargetPage(String targetPage) {
                this.targetPage = targetPage;
            }

            /**
             * Key order comes from these puts, rootId first, not from the field order.
             */
            public final JSONObject toJson() throws JSONException {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("rootId", this.rootId);
                jsonObject.put("categoryId", this.categoryId);
                jsonObject.put("playlistId", this.playlistId);
                jsonObject.put("videoId", this.videoId);
                jsonObject.put("trendingZObjectId", this.trendingZObjectId);
                jsonObject.put("url", this.url);
                jsonObject.put("promotionTitle", this.promotionTitle);
                jsonObject.put("targetPage", this.targetPage);
                return jsonObject;
            }
        }
    }


}
