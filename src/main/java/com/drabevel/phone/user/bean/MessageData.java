/*
 * Models a page of messages: beforeAt and numFound values, an unread count and a list of
 * MsgListBean entries. Each entry pairs a MessageBean (id, title, body, timestamp, image URL, read
 * flag) with a DataBean that holds a target page, a URL, a promotion title and several playlist
 * and video ids. Apart from setIsRead, every method here is a getter, so the read flag is the only
 * value a caller can change after the page is built.
 */
package com.drabevel.phone.user.bean;

import java.util.List;

public class MessageData {

    /**
     * beforeAt has no getter, so nothing outside this class can read it.
     */
    private int beforeAt;
    private int numFound;
    private int unReadCount;
    private List<MsgListBean> msgList;

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public int getNumFound() {
        return numFound;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public static class MsgListBean {

        private MessageBean message;
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public MessageBean getMessage() {
            return message;
        }

        public static class MessageBean {

            private String mid;
            private String title;
            private String body;
            private long timestamp;
            private String imageURL;
            /**
             * isRead is an int rather than a boolean; setIsRead is the one setter in this file, so
             * marking a message read means writing a number into it.
             */
            private int isRead;

            public String getBody() {
                return body;
            }

            public String getImageURL() {
                return imageURL;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getMid() {
                return mid;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public String getTitle() {
                return title;
            }
            public void setIsRead(int isRead){
                this.isRead=isRead;
            }
        }

        public static class DataBean {

            private String url;
            private String targetPage;
            /**
             * Snake-case fields are exposed through camelCase getters, for example
             * series_playlist_id is returned by getSeriesPlaylistId.
             */
            private String series_playlist_id;
            private String root_playlist_id;
            private String promotionTitle;
            private String category_playlist_id;
            private String video_id;

            public String getCategoryPlaylistId() {
                return category_playlist_id;
            }

            public String getPromotionTitle() {
                return promotionTitle;
            }

            public String getRootPlaylistId() {
                return root_playlist_id;
            }

            public String getSeriesPlaylistId() {
                return series_playlist_id;
            }

            public String getTargetPage() {
                return targetPage;
            }

            public String getUrl() {
                return url;
            }

            public String getVideoId() {
                return video_id;
            }
        }
    }
}
