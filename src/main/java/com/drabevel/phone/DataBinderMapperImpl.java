/*
 * Tells the data binding library how to build the binding for the launcher layout from an inflated
 * view. It maps the layout id to an internal code, checks the root view's tag and creates the
 * binding. Any other layout, a multi-view root or an unknown tag gives null or 0.
 */
package com.drabevel.phone;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.launcher.binding.LauncherActivityBinding;
import app.res4.StyleAndLayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The app module's binding mapper: its one bound layout, the launcher screen. The module mappers
 * are its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLAUNCHER = 1;

  /**
   * Sized for its one entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(StyleAndLayoutIds.launcher, LAYOUT_ACTIVITYLAUNCHER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a key it lacks, and 0 never equals LAYOUT_ACTIVITYLAUNCHER
    // (1), so any other layout id falls through to return null.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ACTIVITYLAUNCHER) {
      Object tag = view.getTag();
      if ("layout/activity_launcher_0".equals(tag)) {
        return new LauncherActivityBinding(component, view);
      }
      // A launcher layout whose root carries another tag, or none, is an error rather than a null
      // binding.
      throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound from several root views, so this is always null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any tag other than the launcher's gives 0.
    return "layout/activity_launcher_0".equals(tag) ? StyleAndLayoutIds.launcher : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives the names of binding ids 3 and 15; every other id gives null.
    switch (localId) {
      case 3: return "listener";
      case 15: return "viewModel";
      default: return null;
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new, empty list on every call.
    return new ArrayList<DataBinderMapper>();
  }
}
