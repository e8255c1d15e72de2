/*
 * Maps this module's layout resource ids to their generated binding classes for the AndroidX data
 * binding framework. A static table turns each layout id into a local number from 1 to 23. The
 * single-view getDataBinder looks the id up, checks the root view's tag against one exact expected
 * string, and then either builds the matching binding or throws. Layout ids outside the table
 * yield null, and collectDependencies lists the mappers of other modules that the framework can
 * consult for those. Tag-to-id lookups go through a shared helper in the common module.
 */
package com.drabevel.module_epg;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding4.AdItemBinding;
import app.binding4.AdPageBinding;
import app.binding4.ContentBinding;
import app.binding4.ControlsBinding;
import app.binding4.EpgFragmentCategoryLandBinding;
import app.binding4.EpgViewSeriesPosterBinding;
import app.binding4.GridPageBinding;
import app.binding4.GroupListBinding;
import app.binding4.GroupListBinding2;
import app.binding4.HistoryBarBinding;
import app.binding4.HistoryToastBinding;
import app.binding4.HomeFragmentBinding;
import app.binding4.HomeTitleBarBinding;
import app.binding4.HomeTitleBinding2;
import app.binding4.ItemBinding;
import app.binding4.EllatiaPlayerBinding;
import app.binding4.EllatiaPlayerBinding2;
import app.binding4.PosterBinding;
import app.binding4.RadioGroupLayoutBinding;
import app.binding4.RcmdBannerBinding;
import app.binding4.SearchPageBinding;
import app.binding4.SeriesCardBinding2;
import app.binding4.TargetCardBinding2;
import app.resids.LayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 将本模块的布局 ID 映射到对应的 {@link ViewDataBinding} 实现
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are the local case numbers used by the switch in
   * getDataBinder. The values start at 1 because SparseIntArray.get returns 0 for a missing key,
   * so 0 can only mean "not a layout of this module". The initial capacity of 23 equals the number
   * of entries put below, so the array never has to grow.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each local number here needs a case with the same label in getDataBinder, and that case
    // needs its tag string. A number without a case would fall through the switch and return null,
    // even though its id is in the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_plat_let_detail, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_ranking_list, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_search, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_activity_epg, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_fragment_category_land, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_fragment_category_poster, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_fragment_home, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_fragment_rcmd, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_fragment_standard, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_layout_bottom_nav_bar, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_layout_fast_track_view, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_layout_history_toast, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_layout_home_title_bar, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_layout_rcmd_land_group, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_layout_rcmd_poster_group, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_view_ad_land, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_view_rcmd_land, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_view_rcmd_poster, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_view_series_land, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.epg_view_series_poster, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_result_all, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_result_classic_tvl, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.play_let_detail_item, 23);
  }

  /**
   * Resolves one inflated root view to its binding. Trace: layoutId = LayoutIds.epg_fragment_home
   * gives local number 7. A tag of "layout/epg_fragment_home_0" then returns a new
   * HomeTitleBinding2. Any other non-null tag throws IllegalArgumentException, with the layout
   * name and the received tag in the message.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module is absent from the table and gives 0, so it skips every tag
    // check and reaches the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so every known layout needs a tagged root whichever
      // case would match. A missing tag fails with a RuntimeException rather than the per-layout
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on its string literal with the tag as the argument. Only that exact
      // string passes, and a tag of any other type or with a different suffix ends in the throw.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_plat_let_detail_0".equals(tag)) {
            return new EllatiaPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plat_let_detail is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_ranking_list_0".equals(tag)) {
            return new AdPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking_list is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/epg_activity_epg_0".equals(tag)) {
            return new HistoryBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_activity_epg is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/epg_fragment_category_land_0".equals(tag)) {
            return new EpgFragmentCategoryLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_fragment_category_land is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/epg_fragment_category_poster_0".equals(tag)) {
            return new GridPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_fragment_category_poster is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/epg_fragment_home_0".equals(tag)) {
            return new HomeTitleBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_fragment_home is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/epg_fragment_rcmd_0".equals(tag)) {
            return new RcmdBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_fragment_rcmd is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/epg_fragment_standard_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_fragment_standard is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/epg_layout_bottom_nav_bar_0".equals(tag)) {
            return new RadioGroupLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_layout_bottom_nav_bar is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/epg_layout_fast_track_view_0".equals(tag)) {
            return new ControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_layout_fast_track_view is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/epg_layout_history_toast_0".equals(tag)) {
            return new HistoryToastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_layout_history_toast is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/epg_layout_home_title_bar_0".equals(tag)) {
            return new HomeTitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_layout_home_title_bar is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/epg_layout_rcmd_land_group_0".equals(tag)) {
            return new GroupListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_layout_rcmd_land_group is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/epg_layout_rcmd_poster_group_0".equals(tag)) {
            return new GroupListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_layout_rcmd_poster_group is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/epg_view_ad_land_0".equals(tag)) {
            return new AdItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_view_ad_land is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/epg_view_rcmd_land_0".equals(tag)) {
            return new TargetCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_view_rcmd_land is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/epg_view_rcmd_poster_0".equals(tag)) {
            return new PosterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_view_rcmd_poster is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/epg_view_series_land_0".equals(tag)) {
            return new SeriesCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_view_series_land is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/epg_view_series_poster_0".equals(tag)) {
            return new EpgViewSeriesPosterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_view_series_poster is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_result_all_0".equals(tag)) {
            return new ContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result_all is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_result_classic_tvl_0".equals(tag)) {
            return new ItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result_classic_tvl is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/play_let_detail_item_0".equals(tag)) {
            return new EllatiaPlayerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for play_let_detail_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table. Cases 1 to 23 cover every value in the table,
    // so a table hit always returns or throws inside the switch.
    return null;
  }

  /**
   * Builds a new list on each call with nine mapper instances: the library's base adapters mapper
   * and eight mappers from other com.drabevel modules. The capacity of 9 matches that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drabevel.common.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_ad.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_cast.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_push.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_share.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_statistic.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_ucenter.DataBinderMapperImpl());
    result.add(new com.drabevel.module_detail.DataBinderMapperImpl());
    return result;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array and for every layout id. No
   * binding is built here. For an id in the table, it first requires the first view to carry a tag
   * and throws otherwise.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the other elements of the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Passes the tag together with this module's lookup table to a static helper of the common
   * module's mapper, and returns that helper's result unchanged.
   */
  @Override
  public int getLayoutId(String tag) {
    return com.drabevel.common.DataBinderMapperImpl.layoutIdOf(tag, INTERNAL_LAYOUT_ID_LOOKUP);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The binding variables' ids are the app's FlagConstants; no names are kept for them.
    return null;
  }
}
