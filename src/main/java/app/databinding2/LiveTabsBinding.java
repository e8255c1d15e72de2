/*
 * Binds a tab layout, a divider and a ViewPager, and routes clicks on the root to a dismiss
 * handler. The constructor finds the views, creates mCallback4 and invalidates. The first
 * executeBindings then sees bit 0x4 and attaches the click listener to rootLayout. A click reaches
 * onItemClick, which calls notifyDismiss on whatever handler mListener holds at that moment.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.module_live.media.LiveTabsView;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public class LiveTabsBinding extends ViewPagerTabsBinding implements app.click.PositionClickListener.Callback {

  // maps view ids to their index in the bindings array
  public static final android.util.SparseIntArray sViewIds;
  static {
    sViewIds = new android.util.SparseIntArray();
    sViewIds.put(app.res3.IdRes.tabLayout, 1);
    sViewIds.put(app.res3.IdRes.tabDivider, 2);
    sViewIds.put(app.res3.IdRes.viewPager, 3);
  }

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Wraps this binding with argument 1 and is attached only when bit 0x4 is set.
   */
  public final android.view.View.OnClickListener mCallback4;

  public LiveTabsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
  }
  public LiveTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        , (android.view.View) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    this.mCallback4 = new app.click.PositionClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    // Taking and clearing the flags under the lock means a change arriving during this pass
    // triggers a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Among the setters, only invalidateAll sets 0x4, so the click listener is attached once per
    // full invalidation.
    if ((dirtyFlags & 0x4L) != 0) {
        this.rootLayout.setOnClickListener(mCallback4);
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the view-model and listener ids are accepted; any other id returns false.
    if (app.res3.FlagConstants.viewModel == variableId) {
      setViewModel((LiveViewModel) variable);
      return true;
    }
    if (app.res3.FlagConstants.listener == variableId) {
      setPlayerListener((LiveTabsView.DismissHandler) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores the model only; it sets no dirty bit and requests no rebind.
   */
  public void setViewModel(LiveViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }
  /**
   * Sets 0x2, which executeBindings never tests. The new handler still takes effect because
   * onItemClick reads mListener on each click.
   */
  public void setPlayerListener(LiveTabsView.DismissHandler PlayerListener) {
    this.mListener = PlayerListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(app.res3.FlagConstants.listener);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    // localize variables for thread safety
    LiveTabsView.DismissHandler listener = this.mListener;

    // Without a handler the click does nothing; neither argument is used.
    if (listener != null) {
      listener.notifyDismiss();
    }
  }
  public long dirtyFlags = 0xffffffffffffffffL;
}
