/*
 * Describes one playlist by id, title, priority and active flag, plus a child list of the same
 * type, so entries form a tree. getPlaylists returns the children as stored, null when unset, so a
 * recursive walk must check each level.
 */
package com.drabevel.phone.data.zype.bean.relationship;

import java.util.List;

public class ZRelationshipData {

    private String id;
    private String title;
    /**
     * Primitive int with no getter; an unset priority reads as 0.
     */
    private int priority;
    private boolean active;
    private List<ZRelationshipData> playlists;

    public String getId() {
        return id;
    }

    public List<ZRelationshipData> getPlaylists() {
        return playlists;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Recurses into child playlists through the list's toString, so a deep tree yields one long
     * string.
     */
    @Override
    public String toString() {
        return "ZRelationshiData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", priority=" + priority +
                ", active=" + active +
                ", playlists=" + playlists +
                '}';
    }
}
