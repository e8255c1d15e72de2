/*
 * Holds one video's metadata: ids, timestamps kept as strings, durations, access flags, ids on
 * other platforms, and lists of categories, images, thumbnails and nested objects. The class has
 * no accessors and no toString, so its values are not readable through this type's own methods.
 * Lists here have no initializer, so each is null until filled.
 */
package com.drabevel.phone.data.zype.bean.player;

import java.util.List;

public class ZVideo {

    private String _id;
    private String created_at;
    private String description;
    private String short_description;
    /**
     * Typed Object, so no date or number type is enforced on what is stored; enable_at is the
     * same.
     */
    private Object disable_at;
    /**
     * Whole-number duration, kept apart from precise_duration; nothing here keeps the two in step.
     */
    private int duration;
    private Object enable_at;
    private String mrss_id;
    private String published_at;
    private double rating;
    private String source_id;
    private String status;
    private boolean subscription_required;
    private String title;
    private String updated_at;
    private String friendly_title;
    private double precise_duration;
    private Object purchase_price;
    private Object rental_price;
    private boolean purchase_required;
    private boolean rental_required;
    private boolean active;
    private int episode;
    private Object season;
    private Object kaltura_id;
    private Object youtube_id;
    private Object vimeo_id;
    private Object hulu_id;
    /**
     * Wildcard lists take elements of any type, so users must check element types before use.
     */
    private List<?> content_rules;
    private boolean subscription_ads_enabled;
    private boolean playout_ad;
    private boolean playout_bumper;
    private boolean playout_slate;
    private List<?> preview_ids;
    private boolean registration_required;
    private int request_count;
    private List<?> related_playlist_ids;
    private MarketplaceIdsBean marketplace_ids;
    private boolean on_air;
    private boolean is_zype_live;
    private boolean pass_required;
    private Object featured;
    private Object mature_content;
    private boolean redemption_code_required;
    private List<String> zobject_ids;
    private Object rental_duration;
    private String ott_description;
    private Object discovery_url;
    private Object crunchyroll_id;
    private Object foreign_id;
    private String series_id;
    private boolean free_audio_stream;
    private boolean transcoded;
    private String site_id;

    private Object country;
    private List<CategoriesBean> categories;
    private List<ImagesBean> images;
    private List<String> keywords;
    private Object program_guide_id;
    private List<?> plan_ids;
    private List<ThumbnailsBean> thumbnails;

    private CustomAttributesBean custom_attributes;

    private List<VideoZobjectsBean> video_zobjects;

    /**
     * One category entry: ids, a title and a list of value strings.
     */
    public static class CategoriesBean {

        private String _id;
        private String category_id;
        private String title;
        private List<String> value;

    }

    /**
     * An image entry; aspect_ratio is a stored value, not worked out from width and height here,
     * so for 1920x1080 it is whatever was set, not necessarily 1.777.
     */
    public static class ImagesBean {

        private String _id;
        private Object caption;
        private String title;
        private int width;
        private int height;
        private double aspect_ratio;
        private String url;
        private String updated_at;
        private String layout;

    }

    /**
     * A thumbnail entry; its name is typed Object, unlike ImagesBean's String title.
     */
    public static class ThumbnailsBean {

        private double aspect_ratio;
        private int height;
        private Object name;
        private String url;
        private int width;

    }

    public static class VideoZobjectsBean {

        private String _id;
        private String title;
        private String zobject_type_title;
        private String description;

    }

    /**
     * Declares no fields, so an instance carries nothing but its presence; CustomAttributesBean is
     * the same.
     */
    public static class MarketplaceIdsBean {
    }

    public static class CustomAttributesBean {
    }
}
