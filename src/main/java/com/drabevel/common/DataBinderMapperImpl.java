/*
 * Maps this module's nine layout resource ids to their generated binding classes, and maps tags
 * back to resource ids. A static lookup turns a resource id into a local index from 1 to 9.
 * getDataBinder uses that index to pick a binding class after checking the root view's tag.
 * getLayoutId resolves a tag to a resource id through layoutIdOf, and the base adapters mapper is
 * the only dependency reported.
 */
package com.drabevel.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.res4.LayoutIds;

import app.binding5.ChannelItemBinding;
import app.binding5.EmptyStateBinding;
import app.binding5.ControlBarBinding;
import app.binding5.DualViewBindingImpl;
import app.binding5.GuidelineProgressBindingImpl;
import app.binding5.LinearProgressBindingImpl;
import app.binding5.ProgramItemBinding;
import app.binding5.RelativeProgressBindingImpl;
import app.binding5.TitleBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of this module's layouts".
   */
  private static final int LAYOUT_COMMONHXWEB = 1;

  private static final int LAYOUT_COMMONLAYOUTLANDVIEW = 2;

  private static final int LAYOUT_COMMONLAYOUTLOADMOREFOOTER = 3;

  private static final int LAYOUT_COMMONLAYOUTPOSTERVIEW = 4;

  private static final int LAYOUT_COMMONLAYOUTREFRESHHEADER = 5;

  private static final int LAYOUT_COMMONLAYOUTTABVIEWCATEGORY = 6;

  private static final int LAYOUT_COMMONLAYOUTTABVIEWDVR = 7;

  private static final int LAYOUT_COMMONLAYOUTTABVIEWHOME = 8;

  private static final int LAYOUT_COMMONSIMPLEWEBACTIVITY = 9;

  // layout resource id -> local layout index
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Each layout id is paired with exactly one local index; the capacity of 9 given to the array
    // matches these nine entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.common_hxweb, LAYOUT_COMMONHXWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.common_layout_landview, LAYOUT_COMMONLAYOUTLANDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.common_layout_loadmore_footer, LAYOUT_COMMONLAYOUTLOADMOREFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.common_layout_posterview, LAYOUT_COMMONLAYOUTPOSTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.common_layout_refresh_header, LAYOUT_COMMONLAYOUTREFRESHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.common_layout_tabview_category, LAYOUT_COMMONLAYOUTTABVIEWCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.common_layout_tabview_dvr, LAYOUT_COMMONLAYOUTTABVIEWDVR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.common_layout_tabview_home, LAYOUT_COMMONLAYOUTTABVIEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.common_simple_web_activity, LAYOUT_COMMONSIMPLEWEBACTIVITY);
  }

  /**
   * For a single root view, an unknown layout id gives null. A known id needs a non-null tag, else
   * RuntimeException, and the tag must be exactly "layout/<name>_0" for that layout, else
   * IllegalArgumentException quoting the tag received. Only the local index decides which binding
   * class is built, e.g. common_hxweb builds LinearProgressBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONHXWEB: {
          // Only the "_0" form of each tag is accepted; a tag of another layout or another variant
          // falls through to the throw below.
          if("layout/common_hxweb_0".equals(tag)) {
            return new LinearProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_hxweb is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLAYOUTLANDVIEW: {
          if("layout/common_layout_landview_0".equals(tag)) {
            return new ChannelItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_landview is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLAYOUTLOADMOREFOOTER: {
          if("layout/common_layout_loadmore_footer_0".equals(tag)) {
            return new RelativeProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_loadmore_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLAYOUTPOSTERVIEW: {
          if("layout/common_layout_posterview_0".equals(tag)) {
            return new ProgramItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_posterview is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLAYOUTREFRESHHEADER: {
          if("layout/common_layout_refresh_header_0".equals(tag)) {
            return new GuidelineProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_refresh_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLAYOUTTABVIEWCATEGORY: {
          if("layout/common_layout_tabview_category_0".equals(tag)) {
            return new DualViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_tabview_category is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLAYOUTTABVIEWDVR: {
          if("layout/common_layout_tabview_dvr_0".equals(tag)) {
            return new TitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_tabview_dvr is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLAYOUTTABVIEWHOME: {
          if("layout/common_layout_tabview_home_0".equals(tag)) {
            return new EmptyStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_tabview_home is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONSIMPLEWEBACTIVITY: {
          if("layout/common_simple_web_activity_0".equals(tag)) {
            return new ControlBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_simple_web_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside this module's lookup.
    return null;
  }

  /**
   * Reports the base adapters mapper as the single dependency, as a new instance on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This overload never builds a binding. A null or empty array, or a layout id outside the
   * lookup, returns null. For a known id it only checks that the first view has a tag, throwing
   * RuntimeException if not, and then returns null as well.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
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
   * Resolves the tag against this module's own lookup, so tags of layouts that are not in it give
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    return layoutIdOf(tag, INTERNAL_LAYOUT_ID_LOOKUP);
  }

  /**
   * The layout that a root tag "layout/<name>_0" names, when the module's lookup holds it; any
   * other tag gives 0. The modules' mappers read their own tags through it.
   */
  public static int layoutIdOf(String tag, SparseIntArray lookup) {
    // Tags without the "layout/" prefix or the "_0" suffix are rejected before any reflection.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // The 7 characters of "layout/" and the trailing "_0" are cut off, so
      // "layout/common_hxweb_0" looks up the static int field common_hxweb on
      // com.drabevel.phone.R.layout.
      int id = com.drabevel.phone.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field that exists but whose id is absent from lookup still gives 0, so each caller only
      // claims the layouts in the lookup it passes.
      return lookup.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The binding variables' ids are the app's FlagConstants; no names are kept for them.
    return null;
  }
}
