/*
 * Gathers one playback session's data and writes it as a flat JSON object. Scalar details are set
 * through setters. Speed and seek events have no setters: callers append them to the lists
 * returned by getSpeed and getSeek. toJson first turns those two lists into arrays, then writes
 * every field in a fixed key order. toJsonString gives the same result as text.
 */
package com.drabevel.phone.statistics.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayInfoBean {

    private String pageName;
    private long videoStartTime;
    private long videoStopTime;
    /**
     * Stored as int, while the start and stop times are long; it is written exactly as set.
     */
    private int videoWatchTime;
    private int videoStopPosition;
    private int advStartTime;
    private int advStopTime;
    private int advWatchTime;
    private String episodeId;
    private String rootId;
    private String categoryId;
    private String seriesId;
    private String programId;
    private String quality;
    private String rootName;
    private String categoryName;
    private String seriesName;
    private String episodeName;
    private String networkType;
    private String screen;
    private String guideName;
    private boolean isEdit;
    private int duration;
    private String finish;
    /**
     * Boxed Integer, so an unset position stays null and its key is left out of the output.
     */
    private Integer videoPosition;
    /**
     * Both lists are created in the constructor and have no setters, so they stay non-null and are
     * filled through their getters.
     */
    private List<SpeedBean> speed;
    private List<SeekBean> seek;

    /**
     * Sets the defaults: empty speed and seek lists, screen "none" and finish "ue". Those two
     * string values are written as is unless setScreen or setFinish replace them.
     */
    public PlayInfoBean() {
        this.speed = new ArrayList<>();
        this.screen = "none";
        this.seek = new ArrayList<>();
        this.finish = "ue";
    }

    public final void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public final void setVideoStopTime(long videoStopTime) {
        this.videoStopTime = videoStopTime;
    }

    public final void setVideoWatchTime(int videoWatchTime) {
        this.videoWatchTime = videoWatchTime;
    }

    public final void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    /**
     * Returns the stored list itself, so entries a caller adds here appear in the next toJson.
     */
    public final List<SpeedBean> getSpeed() {
        return this.speed;
    }

    public final long getVideoStartTime() {
        return this.videoStartTime;
    }

    public final long getVideoStopTime() {
        return this.videoStopTime;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setProgramId(String programId) {
        this.programId = programId;
    }

    public final void setQuality(String quality) {
        this.quality = quality;
    }

    public final void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public final void setRootName(String rootName) {
        this.rootName = rootName;
    }

    public final void setScreen(String screen) {
        this.screen = screen;
    }

    public final void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public final void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setVideoStopPosition(int videoStopPosition) {
        this.videoStopPosition = videoStopPosition;
    }

    public final String getRootId() {
        return this.rootId;
    }

    /**
     * Returns the live list; adding to it is how seek entries reach the JSON output.
     */
    public final List<SeekBean> getSeek() {
        return this.seek;
    }

    public final void setFinish(String finish) {
        this.finish = finish;
    }

    public final void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public final void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public final int getVideoWatchTime() {
        return this.videoWatchTime;
    }

    public final boolean isEdit() {
        return this.isEdit;
    }

    /**
     * Builds the two arrays first, so a JSONException from any element's toJson aborts before any
     * key is written.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();

            JSONArray speedJsonArray = null;
            // An empty list leaves speedJsonArray null, and putting null removes the key. With no
            // speed changes the speed key is absent rather than an empty array.
            if (speed.size() != 0){
                speedJsonArray = new JSONArray();
                for (SpeedBean mSpeedBean : speed) {
                    JSONObject object = mSpeedBean.toJson();
                    speedJsonArray.put(object);
                }

            }

            JSONArray seekJsonArray = null;
            // Same rule for seek: zero entries drop the seek key, while one entry gives a
            // one-element array.
            if (seek.size() != 0){
                seekJsonArray = new JSONArray();
                for (SeekBean mSeekBean : seek) {
                    JSONObject object = mSeekBean.toJson();
                    seekJsonArray.put(object);
                }
            }

            // Keys follow this order; null strings, null arrays and a null videoPosition are left
            // out, while the int and long fields are written, 0 included.
            jsonObject.put("pageName",pageName);
            jsonObject.put("videoStartTime",videoStartTime);
            jsonObject.put("videoStopTime",videoStopTime);
            jsonObject.put("videoStopPosition",videoStopPosition);
            jsonObject.put("videoWatchTime",videoWatchTime);
            jsonObject.put("advStartTime",advStartTime);
            jsonObject.put("advStopTime",advStopTime);
            jsonObject.put("advWatchTime",advWatchTime);
            jsonObject.put("quality",quality);
            jsonObject.put("speed",speedJsonArray);
            jsonObject.put("networkType",networkType);
            jsonObject.put("rootId",rootId);
            jsonObject.put("categoryId",categoryId);
            jsonObject.put("seriesId",seriesId);
            jsonObject.put("episodeId",episodeId);
            jsonObject.put("programId",programId);
            jsonObject.put("rootName",rootName);
            jsonObject.put("categoryName",categoryName);
            jsonObject.put("seriesName",seriesName);
            jsonObject.put("episodeName",episodeName);
            jsonObject.put("screen",screen);
            jsonObject.put("seek",seekJsonArray);
            jsonObject.put("duration",duration);
            jsonObject.put("videoPosition",videoPosition);
            jsonObject.put("finish",finish);
            jsonObject.put("guideName",guideName);
            return jsonObject;
        } catch (JSONException e) {
            // The JSONException is rethrown unchecked, so toJson declares nothing.
            throw sneakyThrow(e);
        }
    }

    public final String toJsonString() {
        // String.valueOf calls the JSONObject's toString, which gives compact JSON text.
        return String.valueOf(this.toJson());
    }

    public final int getDuration() {
        return this.duration;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final String getFinish() {
        return this.finish;
    }

    public final void setVideoPosition(Integer videoPosition) {
        this.videoPosition = videoPosition;
    }


    public final void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast lets the original JSONException propagate without wrapping.
        throw (T) throwable;
    }
}
