/*
 * Holds one playlist record: its id, text fields, parent id, item count, activity flag, and lists
 * of keywords, categories, values, thumbnails, images and video ids. Getters hand back the stored
 * objects directly, and toString nests the element types' own toString output. ZPlaylist wraps one
 * instance and ZPlaylists wraps a list of them.
 */
package com.drabevel.phone.data.zype.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The type List bean
 * <p>
 * playlist data got by the playlist id
 * </p>
 */

public class ZPlaylistData {

    private String _id;
    /**
     * Every list field starts as an empty, mutable ArrayList, so the list getters return an empty
     * list instead of null unless a field is overwritten.
     */
    private List<String> _keywords = new ArrayList<>();
    private List<ZCategory> categories = new ArrayList<>();
    /**
     * Public as well as exposed through isActive, so it can be read or changed directly; both
     * paths see the same field.
     */
    public boolean active;
    private String createdAt;
    private String deletedAt;
    private String description;
    private String siteId;
    private String title;
    private String updatedAt;
    private String parent_id;
    private int priority;
    /**
     * Primitive int, so a value that was never set reads 0, the same as a count of zero.
     */
    private int playlist_item_count;
    private String thumbnailLayout;
    private List<String> values = new ArrayList<>();
    private List<ZThumbnail> thumbnails = new ArrayList<>();
    private List<ZImage> images = new ArrayList<>();
    private List<String> video_ids = new ArrayList<>();


    /**
     * Returns the live list, not a copy, as do the other list getters; changes made by the caller
     * alter this bean.
     */
    public List<ZCategory> getCategories() {
        return categories;
    }

    public String getDescription() {
        return description;
    }


    public String getId() {
        return _id;
    }

    public List<ZImage> getImages() {
        return images;
    }

    public String getParentId() {
        return parent_id;
    }

    public int getPlaylistItemCount() {
        return playlist_item_count;
    }

    public String getTitle() {
        return title;
    }


    public List<String> getVideoIds() {
        return video_ids;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with playlist_item_count labelled
        // playlistItemCount. Quoted strings show a null as 'null'.
        return "ZPlaylistData{" +
                "_id='" + _id + '\'' +
                ", _keywords=" + _keywords +
                ", categories=" + categories +
                ", active=" + active +
                ", createdAt='" + createdAt + '\'' +
                ", deletedAt='" + deletedAt + '\'' +
                ", description='" + description + '\'' +
                ", siteId='" + siteId + '\'' +
                ", title='" + title + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", priority=" + priority +
                ", playlistItemCount=" + playlist_item_count +
                ", thumbnailLayout='" + thumbnailLayout + '\'' +
                ", values=" + values +
                ", thumbnails=" + thumbnails +
                ", images=" + images +
                ", video_ids=" + video_ids +
                '}';
    }
}
