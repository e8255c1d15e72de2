/*
 * Holds one video record made of scalar identity, text, timing and flag fields, list fields for
 * categories, keywords, related playlist ids, zobjects, zobject ids, thumbnails and images, and a
 * list of ZobjectDetailsBean entries. Callers read a subset through getters, while the rest
 * surface only through toString or the public is_zype_live field. ZVideoDataResponse wraps a
 * single instance and ZVideoList wraps a list of them. ZCategory, ZImage, ZThumbnail and
 * ZVideoZobject supply element types whose toString fills the nested parts of this class's output.
 */
package com.drabevel.phone.data.zype.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The type List bean
 * <p>
 * video data got by the video id
 */

public class ZVideoData {

    private String _id;
    private boolean active;
    /**
     * categories and every other list field with an initializer start as empty, mutable
     * ArrayLists, so their getters return an empty list rather than null unless the field is
     * overwritten.
     */
    private List<ZCategory> categories = new ArrayList<>();
    private String country;
    /**
     * Times such as created_at, expire_at, published_at, start_at and updated_at are raw strings;
     * nothing here parses or compares them.
     */
    private String created_at;
    private String description;
    private String discovery_url;
    /**
     * duration, rating and request_count are primitive ints and read 0 when never set.
     */
    private int duration;
    /**
     * Boxed Integer, so an absent episode stays null; getEpisode then returns null, and unboxing
     * that into an int throws NullPointerException.
     */
    private Integer episode;
    private String expire_at;
    private boolean featured;
    private String foreign_id;
    /**
     * Public with no getter, so it is read and written directly; it still appears in toString.
     */
    public boolean is_zype_live;
    private List<String> keywords = new ArrayList<>();
    private boolean mature_content;
    private boolean on_air;
    private String published_at;
    /**
     * purchase_required, subscription_required and registration_required are primitive booleans,
     * so an unset value reads false, the same as an explicit false.
     */
    private boolean purchase_required;
    private int rating;
    private List<String> related_playlist_ids = new ArrayList<>();
    private int request_count;
    private String season;
    private String short_description;
    private String site_id;
    private String source_id;
    private String start_at;
    private String status;
    private boolean subscription_required;
    private boolean registration_required;
    private String title;
    private boolean transcoded;
    private String updated_at;
    private List<ZVideoZobject> video_zobjects = new ArrayList<>();
    private List<String> zobject_ids = new ArrayList<>();
    private List<ZThumbnail> thumbnails = new ArrayList<>();
    private List<ZImage> images = new ArrayList<>();
    private String hulu_id;
    private String youtube_id;
    private String crunchyroll_id;
    private String program_guide_id;
    private String parent_id;
    /**
     * No initializer, unlike the other lists, so getZobjectDetails returns null until it is set,
     * and callers must check before iterating.
     */
    private List<ZobjectDetailsBean> zobject_details;

    /**
     * Returns the live list, not a copy; as with the other list getters, changes made by the
     * caller alter this bean.
     */
    public List<ZCategory> getCategories() {
        return categories;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public Integer getEpisode() {
        return episode;
    }

    public List<ZImage> getImages() {
        return images;
    }

    public String getProgramGuideId() {
        return program_guide_id;
    }

    public String getSourceId() {
        return source_id;
    }

    public String getTitle() {
        return title;
    }


    public List<ZVideoZobject> getVideoZobjects() {
        return video_zobjects;
    }

    public List<ZobjectDetailsBean> getZobjectDetails() {
        return zobject_details;
    }

    public String getId() {
        return _id;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPurchaseRequired() {
        return purchase_required;
    }

    public boolean isRegistrationRequired() {
        return registration_required;
    }

    @Override
    public String toString() {
        // Renders every field in declaration order except zobject_details. String fields are
        // wrapped in single quotes, so a null one prints as 'null'. Lists print as [a, b] using
        // each element's own toString, e.g. categories as [ZCategory{title='...', value=[...]}].
        return "ZVideoData{" +
                "_id='" + _id + '\'' +
                ", active=" + active +
                ", categories=" + categories +
                ", country='" + country + '\'' +
                ", created_at='" + created_at + '\'' +
                ", description='" + description + '\'' +
                ", discovery_url='" + discovery_url + '\'' +
                ", duration=" + duration +
                ", episode=" + episode +
                ", expire_at='" + expire_at + '\'' +
                ", featured=" + featured +
                ", foreign_id='" + foreign_id + '\'' +
                ", is_zype_live=" + is_zype_live +
                ", keywords=" + keywords +
                ", mature_content=" + mature_content +
                ", on_air=" + on_air +
                ", published_at='" + published_at + '\'' +
                ", purchase_required=" + purchase_required +
                ", rating=" + rating +
                ", related_playlist_ids=" + related_playlist_ids +
                ", request_count=" + request_count +
                ", season='" + season + '\'' +
                ", short_description='" + short_description + '\'' +
                ", site_id='" + site_id + '\'' +
                ", source_id='" + source_id + '\'' +
                ", start_at='" + start_at + '\'' +
                ", status='" + status + '\'' +
                ", subscription_required=" + subscription_required +
                ", registration_required=" + registration_required +
                ", title='" + title + '\'' +
                ", transcoded=" + transcoded +
                ", updated_at='" + updated_at + '\'' +
                ", video_zobjects=" + video_zobjects +
                ", zobject_ids=" + zobject_ids +
                ", thumbnails=" + thumbnails +
                ", images=" + images +
                ", hulu_id='" + hulu_id + '\'' +
                ", youtube_id='" + youtube_id + '\'' +
                ", crunchyroll_id='" + crunchyroll_id + '\'' +
                ", program_guide_id='" + program_guide_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                '}';
    }


    /**
     * Static nested, so instances can be created without an enclosing ZVideoData. Fields typed
     * Object keep whatever runtime value was assigned. Only seven fields have getters, and with no
     * toString of its own, printing an instance gives the default Object form.
     */
    public static class ZobjectDetailsBean {

        private String _id;
        private boolean active;
        private Object author;
        private Object broadcast_channel;
        private Object broadcast_cycle;
        private String client;
        private String copyright_duration;
        private String copyright_holder;
        private String created_at;
        private String description;
        private Object disable_at;
        private Object disable_at_job_id;
        private String director;
        private Object enable_at;
        private Object enable_at_job_id;
        /**
         * episode_count, score and subtitle are primitive ints and read 0 when never set.
         */
        private int episode_count;
        private Object episode_name;
        private String friendly_title;
        private Object issue_company;
        private Object issue_place;
        private String language;
        private Object py_author;
        private String py_director;
        private String py_host;
        private String py_name;
        private String py_star;
        private String released_at;
        private int score;
        private String site_id;
        private String star;
        private int subtitle;
        private String title;
        private String updated_at;
        private String vendor;
        private String zhost;
        private String zobject_type_id;
        private String zobject_type_title;
        /**
         * Wildcard list: elements can only be read as Object, and nothing but null can be added
         * through this type.
         */
        private List<?> keywords;
        private List<String> video_ids;

        public String getDescription() {
            return description;
        }

        public String getDirector() {
            return director;
        }

        public int getEpisodeCount() {
            return episode_count;
        }

        public String getReleasedAt() {
            return released_at;
        }

        public String getStar() {
            return star;
        }

        public String getZhost() {
            return zhost;
        }

        /**
         * ZVideoZobject keeps its own zobject_type_title; this getter reads only this bean's
         * field.
         */
        public String getZobjectTypeTitle() {
            return zobject_type_title;
        }
    }
}
