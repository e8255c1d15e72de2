/*
 * Maps the live module's layout resource ids, taken from StringRes, to their generated binding
 * classes for AndroidX data binding. A static table gives each id a local number from 1 to 20. The
 * single-view getDataBinder checks the root view's tag against an exact string for that number,
 * then builds the binding or throws on a wrong or missing tag. Unknown ids give null. The array
 * overload only checks for a tag, getLayoutId and convertBrIdToString return fixed values, and
 * collectDependencies lists seven other mappers.
 */
package com.drabevel.module_live;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res3.StringRes;
import app.databinding2.BottomListBinding;
import app.databinding2.ButtonFrameItemBinding;
import app.databinding2.ConstraintImageTextBinding;
import app.databinding2.DvrPagerImplBinding;
import app.databinding2.ErrorPagerBinding;
import app.databinding2.ImageOverlayBinding;
import app.databinding2.ItemCardBinding;
import app.databinding2.LiveCardBinding;
import app.databinding2.LiveControlPanelBinding;
import app.databinding2.LiveCastControlBinding;
import app.databinding2.LiveDetailBinding;
import app.databinding2.LiveItemBinding;
import app.databinding2.LiveLayoutDetailViewBinding;
import app.databinding2.LiveLayoutLiveLandBinding;
import app.databinding2.LiveListBinding;
import app.databinding2.LivePlayerBinding;
import app.databinding2.LiveTabsBinding;
import app.databinding2.RecyclerLayoutBinding;
import app.databinding2.ThreeTextBinding;
import app.databinding2.TopListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 将本模块的布局 ID 映射到对应的 {@link ViewDataBinding} 实现
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout id to a local number, and the capacity of 20 equals the number of entries
   * below. Numbers begin at 1 because SparseIntArray.get reports a missing key as 0, which
   * getDataBinder treats as "not in this module".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Every number put here must have a case with the same label and tag string in getDataBinder.
    // A number without a case would fall through the switch to return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_activity_module, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_fragment, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_cast_view, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_channel_detail, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_channel_item, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_channel_pop, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_channel_pop_item, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_detail_view, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_dvr_center_control, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_dvr_detail, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_dvr_item, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_dvr_pop, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_dvr_pop_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_dvr_pop_single, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_dvr_single, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_live_land, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_live_port, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_live_view, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_pop_view, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringRes.live_layout_tab_item, 20);
  }

  /**
   * Trace: layoutId = StringRes.live_layout_dvr_item maps to 11. The tag
   * "layout/live_layout_dvr_item_0" yields a new LiveItemBinding, while
   * "layout/live_layout_dvr_item_1" throws IllegalArgumentException with that tag in the message.
   * A null tag throws RuntimeException before the switch is reached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An id that is not in this module's table gives 0 and goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1 to 20 cover every value in the table, so a table hit always ends in a return or a
      // throw here. Each case matches only its exact tag string.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/live_activity_module_0".equals(tag)) {
            return new ButtonFrameItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activity_module is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/live_fragment_0".equals(tag)) {
            return new LiveDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/live_layout_cast_view_0".equals(tag)) {
            return new LiveCastControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_cast_view is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/live_layout_channel_detail_0".equals(tag)) {
            return new LiveListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_channel_detail is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/live_layout_channel_item_0".equals(tag)) {
            return new LiveCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_channel_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/live_layout_channel_pop_0".equals(tag)) {
            return new TopListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_channel_pop is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/live_layout_channel_pop_item_0".equals(tag)) {
            return new ItemCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_channel_pop_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/live_layout_detail_view_0".equals(tag)) {
            return new LiveLayoutDetailViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_detail_view is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/live_layout_dvr_center_control_0".equals(tag)) {
            return new ImageOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_dvr_center_control is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/live_layout_dvr_detail_0".equals(tag)) {
            return new DvrPagerImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_dvr_detail is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/live_layout_dvr_item_0".equals(tag)) {
            return new LiveItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_dvr_item is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/live_layout_dvr_pop_0".equals(tag)) {
            return new ErrorPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_dvr_pop is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/live_layout_dvr_pop_item_0".equals(tag)) {
            return new ThreeTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_dvr_pop_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/live_layout_dvr_pop_single_0".equals(tag)) {
            return new RecyclerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_dvr_pop_single is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/live_layout_dvr_single_0".equals(tag)) {
            return new BottomListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_dvr_single is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/live_layout_live_land_0".equals(tag)) {
            return new LiveLayoutLiveLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_live_land is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/live_layout_live_port_0".equals(tag)) {
            return new LiveControlPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_live_port is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/live_layout_live_view_0".equals(tag)) {
            return new LivePlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_live_view is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/live_layout_pop_view_0".equals(tag)) {
            return new LiveTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_pop_view is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/live_layout_tab_item_0".equals(tag)) {
            return new ConstraintImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_tab_item is invalid. Received: " + tag);
        }
      }
    }
    // Only ids missing from the table get here.
    return null;
  }

  /**
   * Builds a fresh list on each call with seven entries: the base adapters mapper plus six
   * com.drabevel module mappers. The capacity of 7 equals that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drabevel.common.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_ad.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_cast.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_push.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_statistic.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_ucenter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for a null or empty array and for every layout id. For ids in the table, it first
   * throws if views[0] has no tag; the other elements are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for every tag, including the exact tag strings that getDataBinder accepts.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * No binding-variable names are kept here, so every id maps to null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
