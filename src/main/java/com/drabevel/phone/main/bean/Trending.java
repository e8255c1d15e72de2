/*
 * Holds one Trending item's data, read through getters only. The rootId, categoryId and seriesId
 * default to -1, so an item that lacks them can be told apart from one with id 0. The like fields
 * keep the item's like state and count, and the three URL fields keep the inline video apart from
 * the web page and the link.
 */
package com.drabevel.phone.main.bean;

/**
 * One item of the Trending tab: a short video that plays inline (url), what it leads to (a
 * program by rootId, seriesId and programId, or a web or link URL), its share key and its likes.
 * An id of -1 is unset.
 */
public class Trending {
    private String itemId;
    private String itemType;
    private String title;
    private String description;
    private String imageUrl;
    /**
     * The video played inline, separate from webUrl and linkUrl.
     */
    private String url;
    private String webUrl;
    private String linkUrl;
    private String shareKey;
    private String contentId;
    private String programId;
    /**
     * -1 until set, never 0, so 0 can be a real id.
     */
    private int rootId = -1;
    private int categoryId = -1;
    private int seriesId = -1;
    private String likeKey;
    private String likeTargetId;
    /**
     * Whether the current user likes the item; it sits next to likeCount, the total.
     */
    private boolean isLike;
    private int likeCount;

    public String getItemId() { return itemId; }

    public String getItemType() { return itemType; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getImageUrl() { return imageUrl; }

    public String getUrl() { return url; }

    public String getWebUrl() { return webUrl; }

    public String getLinkUrl() { return linkUrl; }

    public String getShareKey() { return shareKey; }

    public String getContentId() { return contentId; }

    public String getProgramId() { return programId; }

    public int getRootId() { return rootId; }

    public int getCategoryId() { return categoryId; }

    public int getSeriesId() { return seriesId; }

    public String getLikeKey() { return likeKey; }

    public String getLikeTargetId() { return likeTargetId; }

    public boolean isLike() { return isLike; }

    public int getLikeCount() { return likeCount; }
}
