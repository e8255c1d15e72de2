/*
 * Reports that it knows no layout: bindings are null for one view or many, every tag maps to
 * layout id 0, and every BR id maps to null.
 */
package com.drabevel.lib_share;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding mapper of a module without layouts: it binds nothing; the feature modules' mappers name it as a dependency. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR names are kept here, so any id, known or not, gives null.
    return null;
  }
}
