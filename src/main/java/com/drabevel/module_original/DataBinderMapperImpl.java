/*
 * Turns an inflated layout of this module into its binding object. The layout id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local number. The view's tag, set by
 * the layout, must then match that layout's expected tag string before the matching binding class
 * is built. Layouts this mapper does not know yield null, and collectDependencies adds the common
 * module's mapper for layouts outside this module.
 */
package com.drabevel.module_original;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ControlIds;

import app.binding3.ConstraintTextBinding;
import app.binding3.OriginalFragmentBinding;
import app.binding3.OriginalItemBindingImpl;
import app.binding3.OriginalItemViewBinding;
import app.binding3.PlayerBindingImpl;
import app.binding3.PopSeriesGroupBinding2;
import app.binding3.RecyclerFragmentBindingImpl;
import app.binding3.SeriesListBindingImpl;
import app.binding3.TitleBarBindingImpl;
import app.binding3.TrendItemPlayerBinding;
import app.binding3.TrendItemViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout ids (ControlIds) to their {@link ViewDataBinding} classes in
 * app.binding3, the same way the other modules' mappers do.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for an absent key, so the local numbers start at 1 and 0 means
   * the layout is not one of this module's.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Each layout gets a distinct local number from 1 to 11, which selects a case in
    // getDataBinder; the initial capacity of 11 matches the count.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ControlIds.originalFragment, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ControlIds.fragmentStandard, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ControlIds.view_trend_item, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ControlIds.titleBar, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ControlIds.trendItemLayout, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ControlIds.originalItemLayout, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ControlIds.seriesItemLayout, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ControlIds.popSeriesGroup, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ControlIds.popSeriesGroupItem, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ControlIds.player, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ControlIds.originalItemView, 11);
  }

  /**
   * Resolves a single-root layout. An unknown id returns null, a known id with no tag throws
   * RuntimeException, and a known id whose tag differs from the expected string throws
   * IllegalArgumentException naming the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, ControlIds.player maps to 10, which accepts only the tag
    // layout/original_player_0 and builds PlayerBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so control reaches the final return only
      // for layouts that are not in the lookup.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/original_fragment_0".equals(tag)) {
            return new OriginalFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for original_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/original_fragment_standard_0".equals(tag)) {
            return new RecyclerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for original_fragment_standard is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/original_view_trend_item_0".equals(tag)) {
            return new TrendItemPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for original_view_trend_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/original_view_title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for original_view_title_bar is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/original_item_trend_0".equals(tag)) {
            return new TrendItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for original_item_trend is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/original_item_original_0".equals(tag)) {
            return new OriginalItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for original_item_original is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/original_item_series_0".equals(tag)) {
            return new ConstraintTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for original_item_series is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/original_pop_series_group_0".equals(tag)) {
            return new PopSeriesGroupBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for original_pop_series_group is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/original_pop_series_group_item_0".equals(tag)) {
            return new SeriesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for original_pop_series_group_item is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/original_player_0".equals(tag)) {
            return new PlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for original_player is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/original_item_view_0".equals(tag)) {
            return new OriginalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for original_item_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * The multi-root form returns null when views is null or empty. It throws when a known layout's
   * first view has no tag, and otherwise also returns null.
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
   * Returns 0 for every tag, so this mapper resolves no tag to a layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Returns null for every id; this mapper provides no binding variable names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Lists the common module's mapper, with the list sized for that single entry, so layouts
   * declared there can be resolved alongside these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.drabevel.common.DataBinderMapperImpl());
    return result;
  }
}
