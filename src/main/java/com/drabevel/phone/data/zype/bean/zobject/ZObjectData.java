/*
 * Holds one generic object record: ids, titles, several urls, people, category and channel ids,
 * pictures, social links, and content lists and version numbers for iOS and Android. Most values
 * are read through getters; others, such as keywords, video_ids, short_bio and the iOS fields,
 * show only in toString. playlistid and videoid are public fields as well as having getters, so
 * other code can write them directly.
 */
package com.drabevel.phone.data.zype.bean.zobject;

import java.util.ArrayList;
import java.util.List;

public class ZObjectData {

    private String site_id;
    private String trending_playlistid;
    /**
     * Primitive int, so an unset trend reads as 0 and cannot be told from a real 0.
     */
    private int trend;
    /**
     * Boolean wrapper, so getActive can return null when unset; writing if (getActive()) then
     * throws NullPointerException on unboxing.
     */
    private Boolean active;
    private String created_at;
    private String updated_at;
    private String _id;
    private String name;
    private String source_id;
    private String zobject_type_title;
    private String zobject_type_id;
    private String url;
    private String title;
    private String time;
    private String friendly_title;
    private String director;
    /**
     * Defaults to 0 when unset, the same as a real priority of 0.
     */
    private int priority;
    /**
     * Public, so getPlaylistid returns whatever was last written here, by any code.
     */
    public String playlistid;
    private String playlistname;
    private String zhost;
    private String categoryid;
    private String channelid;
    private String star;
    private String rootid;
    /**
     * Starts as an empty list, like pictures and video_ids, so these read as empty rather than
     * null when unset.
     */
    private List<Object> keywords = new ArrayList<>();

    private List<ZPicture> pictures = new ArrayList<>();
    private String short_bio;
    /**
     * Public like playlistid; getVideoid returns the last value written.
     */
    public String videoid;
    private String description;
    private String z_type;
    private String message;
    private String inner_url;
    /**
     * Defaults to false, so isPoster reads false both when unset and when set false.
     */
    private boolean poster;
    private String released_at;
    private String facebook;
    private String twitter;
    private String youtube;
    private List<String> video_ids = new ArrayList<>();

    //    ios_content   array[string]
// android_content   array[string]
    private List<String> ios_content;
    private List<String> android_content;

    /**
     * Version fields are ints defaulting to 0; only the Android ones have getters.
     */
    private int ios_required_version;
    private String ios_version_name;
    private int ios_code;
    private int android_required_version;
    private String android_version_name;
    private int android_code;



    private String outer_url;

    private String short_video_id;
    private String type;




    /**
     * Returns z_type, a field apart from type (getType) and zobject_type_title.
     */
    public String getZType() {
        return z_type;
    }

    public String getZhost() {
        return zhost;
    }

    /**
     * Returns the _id field.
     */
    public String getId() {
        return _id;
    }

    public boolean isPoster() {
        return poster;
    }

    /**
     * May return null; see the field.
     */
    public Boolean getActive() {
        return active;
    }

    public int getAndroidCode() {
        return android_code;
    }

    /**
     * Returns the stored list itself, or null when unset.
     */
    public List<String> getAndroidContent() {
        return android_content;
    }

    public int getAndroidRequiredVersion() {
        return android_required_version;
    }

    public String getAndroidVersionName() {
        return android_version_name;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getDescription() {
        return description;
    }

    public String getDirector() {
        return director;
    }

    /**
     * Returns inner_url, a field apart from url and outer_url; each is read by its own getter.
     */
    public String getInnerUrl() {
        return inner_url;
    }

    public String getName() {
        return name;
    }

    public String getOuterUrl() {
        return outer_url;
    }

    /**
     * Returns the stored list itself, so caller changes alter this record.
     */
    public List<ZPicture> getPictures() {
        return pictures;
    }

    public String getPlaylistid() {
        return playlistid;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns the stored string as is; no date parsing happens here.
     */
    public String getReleasedAt() {return released_at;}

    public String getRootid() {
        return rootid;
    }

    /**
     * Returns short_video_id, kept apart from videoid.
     */
    public String getShortVideoId() {
        return short_video_id;
    }

    public String getSourceId() {
        return source_id;
    }

    public String getStar() {
        return star;
    }

    /**
     * Lists most fields, but trend, trending_playlistid, source_id, playlistname, z_type and
     * poster never appear in it; pictures print through ZPicture, ZStyles and ZOriginal.
     */
    @Override
    public String toString() {
        return "ZObjectData{" +
                "_id='" + _id + '\'' +
                ", active=" + active +
                ", created_at='" + created_at + '\'' +
                ", description='" + description + '\'' +
                ", facebook='" + facebook + '\'' +
                ", friendly_title='" + friendly_title + '\'' +
                ", message='" + message + '\'' +
                ", keywords=" + keywords +
                ", pictures=" + pictures +
                ", short_bio='" + short_bio + '\'' +
                ", site_id='" + site_id + '\'' +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", name='" + name + '\'' +
                ", released_at='" + released_at + '\'' +
                ", twitter='" + twitter + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", url='" + url + '\'' +
                ", video_ids=" + video_ids +
                ", youtube='" + youtube + '\'' +
                ", zobject_type_id='" + zobject_type_id + '\'' +
                ", zobject_type_title='" + zobject_type_title + '\'' +
                ", playlistid='" + playlistid + '\'' +
                ", priority=" + priority +
                ", videoid='" + videoid + '\'' +
                ", director='" + director + '\'' +
                ", star='" + star + '\'' +
                ", rootid='" + rootid + '\'' +
                ", zhost='" + zhost + '\'' +
                ", categoryid='" + categoryid + '\'' +
                ", channelid='" + channelid + '\'' +
                ", ios_content=" + ios_content +
                ", android_content=" + android_content +
                ", ios_version_name='" + ios_version_name + '\'' +
                ", android_version_name='" + android_version_name + '\'' +
                ", ios_code=" + ios_code +
                ", android_code=" + android_code +
                ", ios_required_version=" + ios_required_version +
                ", android_required_version=" + android_required_version +
                ", type='" + type + '\'' +
                ", short_video_id='" + short_video_id + '\'' +
                ", inner_url='" + inner_url + '\'' +
                ", outer_url='" + outer_url + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public int getTrend() {
        return trend;
    }

    /**
     * Returns trending_playlistid, a field apart from playlistid.
     */
    public String getTrendingPlaylistid() {
        return trending_playlistid;
    }

    /**
     * Returns type, not z_type.
     */
    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads the public videoid field, so direct writes elsewhere show up here.
     */
    public String getVideoid() {
        return videoid;
    }


}
