/*
 * Holds one playback entry with ids, plain and offset start and end times, time zone, titles,
 * description, duration and categories. Only the id, the title and the plain times have getters.
 */
package com.drabevel.phone.data.zype.bean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no serialVersionUID, so one is derived from the class shape, and changing fields breaks
 * reading instances serialized before the change.
 */
public class ZPlayBackItem implements Serializable{

    private String _id;

    private String program_guide_id;

    private String start_time;

    private String end_time;

    private String time_zone;

    private String start_time_with_offset;

    private String end_time_with_offset;

    private String title;

    private String subtitle;

    private String description;

    private String created_at;

    private boolean updated_at;

    private int duration;

    private List<String> category;

    public String getEndTime() {
        return end_time;
    }

    public String getStartTime() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return _id;
    }
}
