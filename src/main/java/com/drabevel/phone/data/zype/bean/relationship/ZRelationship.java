/*
 * Holds a list of playlist entries; it has no initializer, so getPlaylists returns null until the
 * field is filled, and otherwise returns the stored list itself.
 */
package com.drabevel.phone.data.zype.bean.relationship;

import java.util.List;

public class ZRelationship {

    private List<ZRelationshipData> playlists;

    public List<ZRelationshipData> getPlaylists() {
        return playlists;
    }

    @Override
    public String toString() {
        return "ZRelationship{" +
                "playlists=" + playlists +
                '}';
    }
}
