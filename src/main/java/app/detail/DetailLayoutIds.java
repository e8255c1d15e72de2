/*
 * Each field holds an R.layout id. The first group uses a camel-case copy of the resource name,
 * and the second gives shorter names to ids from the first group. Since both spellings hold the
 * same int, comparing a layout id against either gives the same answer. Renaming or removing a
 * resource means updating every field that points at it.
 */
package app.detail;

import com.drabevel.phone.R;

/**
 * Layout ids of the detail module, by the names that its mapper, views and adapters use.
 */
public final class DetailLayoutIds {
    /**
     * The fields from detailActivityDetail to detailVodLoginToast follow the resource names one to
     * one, sorted by name.
     */
    public static final int detailActivityDetail = R.layout.detail_activity_detail;
    public static final int detailEpisodeItemTemplateCartoon = R.layout.detail_episode_item_template_cartoon;
    public static final int detailEpisodeItemTemplateDrama = R.layout.detail_episode_item_template_drama;
    public static final int detailEpisodeItemTemplateVariety = R.layout.detail_episode_item_template_variety;
    public static final int detailEpisodeListPopView = R.layout.detail_episode_list_pop_view;
    public static final int detailEpisodeListTemplateCartoon = R.layout.detail_episode_list_template_cartoon;
    public static final int detailEpisodeListTemplateDrama = R.layout.detail_episode_list_template_drama;
    public static final int detailEpisodeListTemplateMovie = R.layout.detail_episode_list_template_movie;
    public static final int detailEpisodeListTemplateVariety = R.layout.detail_episode_list_template_variety;
    public static final int detailEpisodePopTemplateCartoon = R.layout.detail_episode_pop_template_cartoon;
    public static final int detailEpisodeSimpleItem = R.layout.detail_episode_simple_item;
    public static final int detailEpisodeTemplateCartoon = R.layout.detail_episode_template_cartoon;
    public static final int detailEpisodeTemplateDrama = R.layout.detail_episode_template_drama;
    public static final int detailEpisodeVodListItem = R.layout.detail_episode_vod_list_item;
    public static final int detailItemForyou = R.layout.detail_item_foryou;
    public static final int detailLayoutCastView = R.layout.detail_layout_cast_view;
    public static final int detailLayoutViewDetailTitle = R.layout.detail_layout_view_detail_title;
    public static final int detailLayoutViewForyou = R.layout.detail_layout_view_foryou;
    public static final int detailLayoutViewIntroduction = R.layout.detail_layout_view_introduction;
    public static final int detailLayoutViewLikeShare = R.layout.detail_layout_view_like_share;
    public static final int detailLayoutVodCenterControl = R.layout.detail_layout_vod_center_control;
    public static final int detailLayoutVodMenu = R.layout.detail_layout_vod_menu;
    public static final int detailLayoutVodOuterUrl = R.layout.detail_layout_vod_outer_url;
    public static final int detailLayoutVodRate = R.layout.detail_layout_vod_rate;
    public static final int detailLayoutVodSeriesTemplateDrama = R.layout.detail_layout_vod_series_template_drama;
    public static final int detailLayoutVodSeriesTemplateVariety = R.layout.detail_layout_vod_series_template_variety;
    public static final int detailLayoutVodSpeed = R.layout.detail_layout_vod_speed;
    public static final int detailLayoutVodSubtitle = R.layout.detail_layout_vod_subtitle;
    public static final int detailLayoutVodToast = R.layout.detail_layout_vod_toast;
    public static final int detailLayoutVodView = R.layout.detail_layout_vod_view;
    public static final int detailLayoutVodViewLand = R.layout.detail_layout_vod_view_land;
    public static final int detailLayoutVodViewPort = R.layout.detail_layout_vod_view_port;
    public static final int detailPopItemTemplateCartoon = R.layout.detail_pop_item_template_cartoon;
    public static final int detailPopItemTemplateDrama = R.layout.detail_pop_item_template_drama;
    public static final int detailPopItemTemplateVariety = R.layout.detail_pop_item_template_variety;
    public static final int detailSpeedRateItem = R.layout.detail_speed_rate_item;
    public static final int detailSubtitleItem = R.layout.detail_subtitle_item;
    public static final int detailVodFreeWatch = R.layout.detail_vod_free_watch;
    public static final int detailVodLoginToast = R.layout.detail_vod_login_toast;

    /**
     * optionLayout equals detailSpeedRateItem, episodeLayout equals
     * detailEpisodeItemTemplateCartoon, and dramaLayout equals detailEpisodeItemTemplateDrama; the
     * ints are identical.
     */
    public static final int optionLayout = R.layout.detail_speed_rate_item;
    public static final int episodeLayout = R.layout.detail_episode_item_template_cartoon;
    public static final int dramaLayout = R.layout.detail_episode_item_template_drama;
    /**
     * subTitleLayout is detailSubtitleItem under another name.
     */
    public static final int subTitleLayout = R.layout.detail_subtitle_item;
    /**
     * itemEpisodeCard is the variety episode item, detailEpisodeItemTemplateVariety; go by this
     * mapping, not the name, when choosing a layout.
     */
    public static final int itemEpisodeCard = R.layout.detail_episode_item_template_variety;
    /**
     * itemEpisodeDrama and itemEpisodeText are the drama and variety pop templates,
     * detailPopItemTemplateDrama and detailPopItemTemplateVariety.
     */
    public static final int itemEpisodeDrama = R.layout.detail_pop_item_template_drama;
    public static final int itemEpisodeText = R.layout.detail_pop_item_template_variety;
    /**
     * seriesLayout is detailItemForyou, the for-you item layout.
     */
    public static final int seriesLayout = R.layout.detail_item_foryou;
    /**
     * introductionView, vodOuterUrlView and vodMenuView match detailLayoutViewIntroduction,
     * detailLayoutVodOuterUrl and detailLayoutVodMenu.
     */
    public static final int introductionView = R.layout.detail_layout_view_introduction;
    public static final int vodOuterUrlView = R.layout.detail_layout_vod_outer_url;
    public static final int vodMenuView = R.layout.detail_layout_vod_menu;
}
