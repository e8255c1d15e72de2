/*
 * Binds a layout made of a root and one RecyclerView, which is passed to RecyclerOnlyBinding. A
 * view model can be set and is stored, but no view reads it, so a rebind only clears dirtyFlags.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public class LiveListBinding extends RecyclerOnlyBinding {

  // maps view ids to their index in the bindings array
  public static final android.util.SparseIntArray sViewIds;
  static {
    sViewIds = new android.util.SparseIntArray();
    sViewIds.put(app.res3.IdRes.recyclerView, 1);
  }

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public LiveListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
  }
  public LiveListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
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
      // 0x2 marks the binding pending; executeBindings zeroes it without touching any view.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Unknown ids return false, so the caller can tell the variable was not accepted.
    if (app.res3.FlagConstants.viewModel == variableId) {
      setViewModel((LiveViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(LiveViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  /**
   * Starts with all bits set, then invalidateAll overwrites it during construction.
   */
  public long dirtyFlags = 0xffffffffffffffffL;
}
