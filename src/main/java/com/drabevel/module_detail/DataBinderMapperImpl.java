/*
 * Resolves a layout resource id and its inflated root view into the generated binding class for
 * each of 39 detail-screen layouts, and lists the mappers of the modules this one draws on. The
 * static initializer fills layoutIds from DetailLayoutIds with local ids 1 to 39. getDataBinder
 * translates the resource id through that table and rejects a tagless view. It then switches on
 * the local id and builds the binding only if the tag equals that layout's expected string. Ids
 * outside the table return null, and a known layout with the wrong tag throws
 * IllegalArgumentException.
 */
package com.drabevel.module_detail;

import app.databinding.CastBindingImpl;
import app.databinding.CommentListBinding;
import app.databinding.DetailActivityBinding;
import app.databinding.DetailContentBinding;
import app.databinding.DetailContentBinding2;
import app.databinding.DetailForYouBinding;
import app.databinding.DetailTitleBinding2;
import app.databinding.EpisodeCartoonBindingImpl;
import app.databinding.EpisodeDramaTemplateBinding;
import app.databinding.EpisodeListPopBinding;
import app.databinding.EpisodePopCartoonBinding;
import app.databinding.EpisodeViewDramaBinding;
import app.databinding.HXLandBinding;
import app.databinding.ImageLinearBinding;
import app.databinding.ImageTextBinding;
import app.databinding.IntroductionBinding2;
import app.databinding.ItemBinding;
import app.databinding.LandCardBinding;
import app.databinding.LandViewBindingImpl;
import app.databinding.LikeShareBinding;
import app.databinding.LinearTextBinding;
import app.databinding.MediaBinding;
import app.databinding.MediaGridBindingImpl;
import app.databinding.MediaPanelBindingImpl;
import app.databinding.MediaSectionBindingImpl;
import app.databinding.PlayerTipsBinding;
import app.databinding.SeriesDetailBinding;
import app.databinding.SeriesDetailBindingImpl;
import app.databinding.TextBinding;
import app.databinding.TitleBinding2;
import app.databinding.TitleBindingImpl;
import app.databinding.ToggleBinding;
import app.databinding.TrySectionBindingImpl;
import app.databinding.VODCenterControlBinding;
import app.databinding.VODMenuBinding;
import app.databinding.VodLandBinding2;
import app.databinding.VodOuterClickBinding;
import app.databinding.VodPlayerBindingImpl;
import app.databinding.VodPortBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run 1 to 39 with no gaps; each one is the table value for one DetailLayoutIds entry
   * and the switch label for that layout. None may be 0, because SparseIntArray.get returns 0 for
   * a missing key and getDataBinder treats 0 as a layout this module does not handle.
   */
  private static final int LAYOUT_DETAILACTIVITYDETAIL = 1;

  private static final int LAYOUT_DETAILEPISODEITEMTEMPLATECARTOON = 2;

  private static final int LAYOUT_DETAILEPISODEITEMTEMPLATEDRAMA = 3;

  private static final int LAYOUT_DETAILEPISODEITEMTEMPLATEVARIETY = 4;

  private static final int LAYOUT_DETAILEPISODELISTPOPVIEW = 5;

  private static final int LAYOUT_DETAILEPISODELISTTEMPLATECARTOON = 6;

  private static final int LAYOUT_DETAILEPISODELISTTEMPLATEDRAMA = 7;

  private static final int LAYOUT_DETAILEPISODELISTTEMPLATEMOVIE = 8;

  private static final int LAYOUT_DETAILEPISODELISTTEMPLATEVARIETY = 9;

  private static final int LAYOUT_DETAILEPISODEPOPTEMPLATECARTOON = 10;

  private static final int LAYOUT_DETAILEPISODESIMPLEITEM = 11;

  private static final int LAYOUT_DETAILEPISODETEMPLATECARTOON = 12;

  private static final int LAYOUT_DETAILEPISODETEMPLATEDRAMA = 13;

  private static final int LAYOUT_DETAILEPISODEVODLISTITEM = 14;

  private static final int LAYOUT_DETAILITEMFORYOU = 15;

  private static final int LAYOUT_DETAILLAYOUTCASTVIEW = 16;

  private static final int LAYOUT_DETAILLAYOUTVIEWDETAILTITLE = 17;

  private static final int LAYOUT_DETAILLAYOUTVIEWFORYOU = 18;

  private static final int LAYOUT_DETAILLAYOUTVIEWINTRODUCTION = 19;

  private static final int LAYOUT_DETAILLAYOUTVIEWLIKESHARE = 20;

  private static final int LAYOUT_DETAILLAYOUTVODCENTERCONTROL = 21;

  private static final int LAYOUT_DETAILLAYOUTVODMENU = 22;

  private static final int LAYOUT_DETAILLAYOUTVODOUTERURL = 23;

  private static final int LAYOUT_DETAILLAYOUTVODRATE = 24;

  private static final int LAYOUT_DETAILLAYOUTVODSERIESTEMPLATEDRAMA = 25;

  private static final int LAYOUT_DETAILLAYOUTVODSERIESTEMPLATEVARIETY = 26;

  private static final int LAYOUT_DETAILLAYOUTVODSPEED = 27;

  private static final int LAYOUT_DETAILLAYOUTVODSUBTITLE = 28;

  private static final int LAYOUT_DETAILLAYOUTVODTOAST = 29;

  private static final int LAYOUT_DETAILLAYOUTVODVIEW = 30;

  private static final int LAYOUT_DETAILLAYOUTVODVIEWLAND = 31;

  private static final int LAYOUT_DETAILLAYOUTVODVIEWPORT = 32;

  private static final int LAYOUT_DETAILPOPITEMTEMPLATECARTOON = 33;

  private static final int LAYOUT_DETAILPOPITEMTEMPLATEDRAMA = 34;

  private static final int LAYOUT_DETAILPOPITEMTEMPLATEVARIETY = 35;

  private static final int LAYOUT_DETAILSPEEDRATEITEM = 36;

  private static final int LAYOUT_DETAILSUBTITLEITEM = 37;

  private static final int LAYOUT_DETAILVODFREEWATCH = 38;

  private static final int LAYOUT_DETAILVODLOGINTOAST = 39;

  /**
   * Maps layout resource id to local id; the initial capacity of 39 matches the 39 puts below. It
   * is public and mutable, and getLayoutId passes it to the common module's layoutIdOf.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(39);

  static {
    // Each put keys one DetailLayoutIds resource id to one local id; if two fields shared a value,
    // the later put would overwrite the earlier one and leave one case unreachable.
    layoutIds.put(app.detail.DetailLayoutIds.detailActivityDetail, LAYOUT_DETAILACTIVITYDETAIL);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeItemTemplateCartoon, LAYOUT_DETAILEPISODEITEMTEMPLATECARTOON);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeItemTemplateDrama, LAYOUT_DETAILEPISODEITEMTEMPLATEDRAMA);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeItemTemplateVariety, LAYOUT_DETAILEPISODEITEMTEMPLATEVARIETY);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeListPopView, LAYOUT_DETAILEPISODELISTPOPVIEW);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeListTemplateCartoon, LAYOUT_DETAILEPISODELISTTEMPLATECARTOON);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeListTemplateDrama, LAYOUT_DETAILEPISODELISTTEMPLATEDRAMA);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeListTemplateMovie, LAYOUT_DETAILEPISODELISTTEMPLATEMOVIE);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeListTemplateVariety, LAYOUT_DETAILEPISODELISTTEMPLATEVARIETY);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodePopTemplateCartoon, LAYOUT_DETAILEPISODEPOPTEMPLATECARTOON);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeSimpleItem, LAYOUT_DETAILEPISODESIMPLEITEM);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeTemplateCartoon, LAYOUT_DETAILEPISODETEMPLATECARTOON);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeTemplateDrama, LAYOUT_DETAILEPISODETEMPLATEDRAMA);
    layoutIds.put(app.detail.DetailLayoutIds.detailEpisodeVodListItem, LAYOUT_DETAILEPISODEVODLISTITEM);
    layoutIds.put(app.detail.DetailLayoutIds.detailItemForyou, LAYOUT_DETAILITEMFORYOU);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutCastView, LAYOUT_DETAILLAYOUTCASTVIEW);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutViewDetailTitle, LAYOUT_DETAILLAYOUTVIEWDETAILTITLE);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutViewForyou, LAYOUT_DETAILLAYOUTVIEWFORYOU);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutViewIntroduction, LAYOUT_DETAILLAYOUTVIEWINTRODUCTION);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutViewLikeShare, LAYOUT_DETAILLAYOUTVIEWLIKESHARE);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodCenterControl, LAYOUT_DETAILLAYOUTVODCENTERCONTROL);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodMenu, LAYOUT_DETAILLAYOUTVODMENU);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodOuterUrl, LAYOUT_DETAILLAYOUTVODOUTERURL);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodRate, LAYOUT_DETAILLAYOUTVODRATE);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodSeriesTemplateDrama, LAYOUT_DETAILLAYOUTVODSERIESTEMPLATEDRAMA);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodSeriesTemplateVariety, LAYOUT_DETAILLAYOUTVODSERIESTEMPLATEVARIETY);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodSpeed, LAYOUT_DETAILLAYOUTVODSPEED);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodSubtitle, LAYOUT_DETAILLAYOUTVODSUBTITLE);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodToast, LAYOUT_DETAILLAYOUTVODTOAST);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodView, LAYOUT_DETAILLAYOUTVODVIEW);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodViewLand, LAYOUT_DETAILLAYOUTVODVIEWLAND);
    layoutIds.put(app.detail.DetailLayoutIds.detailLayoutVodViewPort, LAYOUT_DETAILLAYOUTVODVIEWPORT);
    layoutIds.put(app.detail.DetailLayoutIds.detailPopItemTemplateCartoon, LAYOUT_DETAILPOPITEMTEMPLATECARTOON);
    layoutIds.put(app.detail.DetailLayoutIds.detailPopItemTemplateDrama, LAYOUT_DETAILPOPITEMTEMPLATEDRAMA);
    layoutIds.put(app.detail.DetailLayoutIds.detailPopItemTemplateVariety, LAYOUT_DETAILPOPITEMTEMPLATEVARIETY);
    layoutIds.put(app.detail.DetailLayoutIds.detailSpeedRateItem, LAYOUT_DETAILSPEEDRATEITEM);
    layoutIds.put(app.detail.DetailLayoutIds.detailSubtitleItem, LAYOUT_DETAILSUBTITLEITEM);
    layoutIds.put(app.detail.DetailLayoutIds.detailVodFreeWatch, LAYOUT_DETAILVODFREEWATCH);
    layoutIds.put(app.detail.DetailLayoutIds.detailVodLoginToast, LAYOUT_DETAILVODLOGINTOAST);
  }

  /**
   * Example: a layoutId equal to DetailLayoutIds.detailLayoutVodView reads as 30, so a root view
   * tagged "layout/detail_layout_vod_view_0" yields a VodPlayerBindingImpl. The same view tagged
   * for any other layout throws, and an id that is not in the table returns null without the tag
   * being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 when layoutId is not a key, which the next test uses to skip straight to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch, so a tagless view for a known layout always fails with a
      // RuntimeException rather than the IllegalArgumentException for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value in the table, 1 to 39, has a case, and each case returns or throws, so no
      // table value falls out of the switch.
      switch(localizedLayoutId) {
        // Local id 1, from detailActivityDetail; in every case the expected tag is "layout/" plus
        // the layout's snake_case name plus "_0", compared exactly with String.equals.
        case  LAYOUT_DETAILACTIVITYDETAIL: {
          if("layout/detail_activity_detail_0".equals(tag)) {
            return new DetailActivityBinding(component, view);
          }
          // Throwing here, rather than returning null, keeps a wrong tag on a known layout apart
          // from a layout this module does not handle.
          throw new IllegalArgumentException("The tag for detail_activity_detail is invalid. Received: " + tag);
        }
        // Local id 2 (detailEpisodeItemTemplateCartoon); a view carrying any other tag, including
        // one from a sibling template, ends in the exception below.
        case  LAYOUT_DETAILEPISODEITEMTEMPLATECARTOON: {
          if("layout/detail_episode_item_template_cartoon_0".equals(tag)) {
            return new EpisodeCartoonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_item_template_cartoon is invalid. Received: " + tag);
        }
        // Local id 3 (detailEpisodeItemTemplateDrama); like every case's message, the exception
        // text includes the tag that was received.
        case  LAYOUT_DETAILEPISODEITEMTEMPLATEDRAMA: {
          if("layout/detail_episode_item_template_drama_0".equals(tag)) {
            return new EpisodeDramaTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_item_template_drama is invalid. Received: " + tag);
        }
        // Local id 4 (detailEpisodeItemTemplateVariety); the result is a LandViewBindingImpl, so
        // any cast by a caller must target that class.
        case  LAYOUT_DETAILEPISODEITEMTEMPLATEVARIETY: {
          if("layout/detail_episode_item_template_variety_0".equals(tag)) {
            return new LandViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_item_template_variety is invalid. Received: " + tag);
        }
        // Local id 5 (detailEpisodeListPopView); only the exact tag yields an
        // EpisodeListPopBinding, with no fallback to another layout's binding.
        case  LAYOUT_DETAILEPISODELISTPOPVIEW: {
          if("layout/detail_episode_list_pop_view_0".equals(tag)) {
            return new EpisodeListPopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_list_pop_view is invalid. Received: " + tag);
        }
        // Local id 6 (detailEpisodeListTemplateCartoon) builds SeriesDetailBinding, while local id
        // 9 builds the separate SeriesDetailBindingImpl, so the two must not be swapped when
        // editing.
        case  LAYOUT_DETAILEPISODELISTTEMPLATECARTOON: {
          if("layout/detail_episode_list_template_cartoon_0".equals(tag)) {
            return new SeriesDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_list_template_cartoon is invalid. Received: " + tag);
        }
        // Local id 7 (detailEpisodeListTemplateDrama) builds DetailContentBinding2, which differs
        // from the DetailContentBinding built for local id 13.
        case  LAYOUT_DETAILEPISODELISTTEMPLATEDRAMA: {
          if("layout/detail_episode_list_template_drama_0".equals(tag)) {
            return new DetailContentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_list_template_drama is invalid. Received: " + tag);
        }
        // Local id 8 (detailEpisodeListTemplateMovie), the one movie entry in the table.
        case  LAYOUT_DETAILEPISODELISTTEMPLATEMOVIE: {
          if("layout/detail_episode_list_template_movie_0".equals(tag)) {
            return new DetailForYouBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_list_template_movie is invalid. Received: " + tag);
        }
        // Local id 9 (detailEpisodeListTemplateVariety), the SeriesDetailBindingImpl counterpart
        // of local id 6.
        case  LAYOUT_DETAILEPISODELISTTEMPLATEVARIETY: {
          if("layout/detail_episode_list_template_variety_0".equals(tag)) {
            return new SeriesDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_list_template_variety is invalid. Received: " + tag);
        }
        // Local id 10 (detailEpisodePopTemplateCartoon) builds TitleBinding2, which differs from
        // the TitleBindingImpl of local id 14.
        case  LAYOUT_DETAILEPISODEPOPTEMPLATECARTOON: {
          if("layout/detail_episode_pop_template_cartoon_0".equals(tag)) {
            return new TitleBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_pop_template_cartoon is invalid. Received: " + tag);
        }
        // Local id 11 (detailEpisodeSimpleItem).
        case  LAYOUT_DETAILEPISODESIMPLEITEM: {
          if("layout/detail_episode_simple_item_0".equals(tag)) {
            return new ToggleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_simple_item is invalid. Received: " + tag);
        }
        // Local id 12 (detailEpisodeTemplateCartoon); its tag differs from local id 2's only by
        // the "item_" segment, and exact matching keeps the two apart.
        case  LAYOUT_DETAILEPISODETEMPLATECARTOON: {
          if("layout/detail_episode_template_cartoon_0".equals(tag)) {
            return new PlayerTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_template_cartoon is invalid. Received: " + tag);
        }
        // Local id 13 (detailEpisodeTemplateDrama), the DetailContentBinding counterpart of local
        // id 7's DetailContentBinding2.
        case  LAYOUT_DETAILEPISODETEMPLATEDRAMA: {
          if("layout/detail_episode_template_drama_0".equals(tag)) {
            return new DetailContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_template_drama is invalid. Received: " + tag);
        }
        // Local id 14 (detailEpisodeVodListItem).
        case  LAYOUT_DETAILEPISODEVODLISTITEM: {
          if("layout/detail_episode_vod_list_item_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_episode_vod_list_item is invalid. Received: " + tag);
        }
        // Local id 15 (detailItemForyou); its tag "layout/detail_item_foryou_0" differs from local
        // id 18's "layout/detail_layout_view_foryou_0", so each view can pass only its own case.
        case  LAYOUT_DETAILITEMFORYOU: {
          if("layout/detail_item_foryou_0".equals(tag)) {
            return new HXLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_item_foryou is invalid. Received: " + tag);
        }
        // Local id 16 (detailLayoutCastView).
        case  LAYOUT_DETAILLAYOUTCASTVIEW: {
          if("layout/detail_layout_cast_view_0".equals(tag)) {
            return new CastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_cast_view is invalid. Received: " + tag);
        }
        // Local id 17 (detailLayoutViewDetailTitle).
        case  LAYOUT_DETAILLAYOUTVIEWDETAILTITLE: {
          if("layout/detail_layout_view_detail_title_0".equals(tag)) {
            return new DetailTitleBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_view_detail_title is invalid. Received: " + tag);
        }
        // Local id 18 (detailLayoutViewForyou) builds a CommentListBinding.
        case  LAYOUT_DETAILLAYOUTVIEWFORYOU: {
          if("layout/detail_layout_view_foryou_0".equals(tag)) {
            return new CommentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_view_foryou is invalid. Received: " + tag);
        }
        // Local id 19 (detailLayoutViewIntroduction).
        case  LAYOUT_DETAILLAYOUTVIEWINTRODUCTION: {
          if("layout/detail_layout_view_introduction_0".equals(tag)) {
            return new IntroductionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_view_introduction is invalid. Received: " + tag);
        }
        // Local id 20 (detailLayoutViewLikeShare).
        case  LAYOUT_DETAILLAYOUTVIEWLIKESHARE: {
          if("layout/detail_layout_view_like_share_0".equals(tag)) {
            return new LikeShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_view_like_share is invalid. Received: " + tag);
        }
        // Local id 21 (detailLayoutVodCenterControl), the first of the vod layouts, which run
        // through local id 32 and follow the same check-then-construct pattern as the rest.
        case  LAYOUT_DETAILLAYOUTVODCENTERCONTROL: {
          if("layout/detail_layout_vod_center_control_0".equals(tag)) {
            return new VODCenterControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_center_control is invalid. Received: " + tag);
        }
        // Local id 22 (detailLayoutVodMenu).
        case  LAYOUT_DETAILLAYOUTVODMENU: {
          if("layout/detail_layout_vod_menu_0".equals(tag)) {
            return new VODMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_menu is invalid. Received: " + tag);
        }
        // Local id 23 (detailLayoutVodOuterUrl); the tag spells this layout as outer_url.
        case  LAYOUT_DETAILLAYOUTVODOUTERURL: {
          if("layout/detail_layout_vod_outer_url_0".equals(tag)) {
            return new VodOuterClickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_outer_url is invalid. Received: " + tag);
        }
        // Local id 24 (detailLayoutVodRate) builds MediaPanelBindingImpl; the speed layout (27)
        // and the speed rate item (36) are separate layouts with their own tags.
        case  LAYOUT_DETAILLAYOUTVODRATE: {
          if("layout/detail_layout_vod_rate_0".equals(tag)) {
            return new MediaPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_rate is invalid. Received: " + tag);
        }
        // Local id 25 (detailLayoutVodSeriesTemplateDrama).
        case  LAYOUT_DETAILLAYOUTVODSERIESTEMPLATEDRAMA: {
          if("layout/detail_layout_vod_series_template_drama_0".equals(tag)) {
            return new MediaSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_series_template_drama is invalid. Received: " + tag);
        }
        // Local id 26 (detailLayoutVodSeriesTemplateVariety); its tag differs from local id 25's
        // only in the final word before "_0".
        case  LAYOUT_DETAILLAYOUTVODSERIESTEMPLATEVARIETY: {
          if("layout/detail_layout_vod_series_template_variety_0".equals(tag)) {
            return new MediaGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_series_template_variety is invalid. Received: " + tag);
        }
        // Local id 27 (detailLayoutVodSpeed) builds TrySectionBindingImpl.
        case  LAYOUT_DETAILLAYOUTVODSPEED: {
          if("layout/detail_layout_vod_speed_0".equals(tag)) {
            return new TrySectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_speed is invalid. Received: " + tag);
        }
        // Local id 28 (detailLayoutVodSubtitle) builds MediaBinding; subtitle rows use the
        // separate layout with local id 37.
        case  LAYOUT_DETAILLAYOUTVODSUBTITLE: {
          if("layout/detail_layout_vod_subtitle_0".equals(tag)) {
            return new MediaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_subtitle is invalid. Received: " + tag);
        }
        // Local id 29 (detailLayoutVodToast) builds ItemBinding; the login toast is a separate
        // layout with local id 39.
        case  LAYOUT_DETAILLAYOUTVODTOAST: {
          if("layout/detail_layout_vod_toast_0".equals(tag)) {
            return new ItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_toast is invalid. Received: " + tag);
        }
        // Local id 30 (detailLayoutVodView); the land and port variants, local ids 31 and 32, need
        // their own tags and never pass this case.
        case  LAYOUT_DETAILLAYOUTVODVIEW: {
          if("layout/detail_layout_vod_view_0".equals(tag)) {
            return new VodPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_view is invalid. Received: " + tag);
        }
        // Local id 31 (detailLayoutVodViewLand).
        case  LAYOUT_DETAILLAYOUTVODVIEWLAND: {
          if("layout/detail_layout_vod_view_land_0".equals(tag)) {
            return new VodLandBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_view_land is invalid. Received: " + tag);
        }
        // Local id 32 (detailLayoutVodViewPort).
        case  LAYOUT_DETAILLAYOUTVODVIEWPORT: {
          if("layout/detail_layout_vod_view_port_0".equals(tag)) {
            return new VodPortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_layout_vod_view_port is invalid. Received: " + tag);
        }
        // Local id 33 (detailPopItemTemplateCartoon), which differs from local id 10's
        // detailEpisodePopTemplateCartoon by both tag and binding.
        case  LAYOUT_DETAILPOPITEMTEMPLATECARTOON: {
          if("layout/detail_pop_item_template_cartoon_0".equals(tag)) {
            return new EpisodePopCartoonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_pop_item_template_cartoon is invalid. Received: " + tag);
        }
        // Local id 34 (detailPopItemTemplateDrama).
        case  LAYOUT_DETAILPOPITEMTEMPLATEDRAMA: {
          if("layout/detail_pop_item_template_drama_0".equals(tag)) {
            return new EpisodeViewDramaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_pop_item_template_drama is invalid. Received: " + tag);
        }
        // Local id 35 (detailPopItemTemplateVariety).
        case  LAYOUT_DETAILPOPITEMTEMPLATEVARIETY: {
          if("layout/detail_pop_item_template_variety_0".equals(tag)) {
            return new LandCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_pop_item_template_variety is invalid. Received: " + tag);
        }
        // Local id 36 (detailSpeedRateItem).
        case  LAYOUT_DETAILSPEEDRATEITEM: {
          if("layout/detail_speed_rate_item_0".equals(tag)) {
            return new ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_speed_rate_item is invalid. Received: " + tag);
        }
        // Local id 37 (detailSubtitleItem).
        case  LAYOUT_DETAILSUBTITLEITEM: {
          if("layout/detail_subtitle_item_0".equals(tag)) {
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_subtitle_item is invalid. Received: " + tag);
        }
        // Local id 38 (detailVodFreeWatch).
        case  LAYOUT_DETAILVODFREEWATCH: {
          if("layout/detail_vod_free_watch_0".equals(tag)) {
            return new LinearTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_vod_free_watch is invalid. Received: " + tag);
        }
        // Local id 39 (detailVodLoginToast), the highest local id the table can yield.
        case  LAYOUT_DETAILVODLOGINTOAST: {
          if("layout/detail_vod_login_toast_0".equals(tag)) {
            return new ImageLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_vod_login_toast is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not among the 39 table keys.
    return null;
  }

  /**
   * Builds a new list of fresh mapper instances on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drabevel.common.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_ad.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_cast.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_push.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_share.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_statistic.DataBinderMapperImpl());
    // This is the lib_ucenter mapper, whose own collectDependencies again lists the baseAdapters,
    // common, lib_push and lib_statistic mappers that also appear here.
    result.add(new com.drabevel.lib_ucenter.DataBinderMapperImpl());
    return result;
  }

  // No layout of this module binds multiple root views; only the tag is validated.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, which would throw on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every non-empty array whose first view passes the tag check, whether the layout
    // is known or not.
    return null;
  }

  /**
   * Delegates to the common module's layoutIdOf, handing it this module's 39-entry table.
   */
  @Override
  public int getLayoutId(String tag) {
    return com.drabevel.common.DataBinderMapperImpl.layoutIdOf(tag, layoutIds);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The binding variables' ids are the app's FlagConstants; no names are kept for them.
    return null;
  }
}
