/*
 * Binds a live list item layout that has no data expressions. The constructor finds the root and
 * five child views, passes the children to LivePlayingBinding, and schedules one rebind. A view
 * model can be set, but it is only stored, so a rebind just clears the dirty state.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public class LiveItemBinding extends LivePlayingBinding {

  // maps view ids to their index in the bindings array
  public static final android.util.SparseIntArray sViewIds;
  static {
    sViewIds = new android.util.SparseIntArray();
    sViewIds.put(app.res3.IdRes.statusText, 1);
    sViewIds.put(app.res3.IdRes.titleView, 2);
    sViewIds.put(app.res3.IdRes.timeText, 3);
    sViewIds.put(app.res3.IdRes.contentLayout, 4);
    sViewIds.put(app.res3.IdRes.playingIndicator, 5);
  }

  public long dirtyFlags = -1L;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public LiveItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
  }
  public LiveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to match LivePlayingBinding's parameters: titleView 2, contentLayout 4,
    // playingIndicator 5, statusText 1, timeText 3.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (com.drabevel.module_live.widget.HXPlayingIndicatorView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
      dirtyFlags = 2;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (app.res3.FlagConstants.viewModel == variableId) {
      setViewModel((LiveViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores into LivePlayingBinding.viewModel without setting a dirty bit or requesting a rebind;
   * executeBindings reads nothing from it.
   */
  public void setViewModel(LiveViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
