/*
 * Binds a panel layout whose root ConstraintLayout and two text views are mapped from the inflated
 * tree and passed to PanelBinding. It tracks no observables, and executeBindings only clears the
 * dirty flags. No view-model value reaches the views through this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.detail.BR;
import com.drabevel.phone.R;
import app.detail.viewmodel.DetailViewModel;

public class DetailContentBinding extends PanelBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These ids fill slots 1 and 2. Slot 0 is the tagged root, so mapBindings is told there are 3
    // slots.
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.text_author, 2);
  }

  public long mDirtyFlags = -1;

  public DetailContentBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  public DetailContentBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Passes 0 local fields and hands over the root, then slot 2 and slot 1, in the superclass
    // constructor's parameter order.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // rootLayout is the superclass field just filled from slot 0; its mapping tag is cleared here.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a pending rebind until executeBindings sets it back to 0.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((DetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
    // With no observables, notifications never request a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  public void setViewModel(@Nullable final DetailViewModel viewModel) {
    // Stores the view model without setting a flag or requesting a rebind. Because executeBindings
    // reads nothing from it, no view changes.
    this.viewModel = viewModel;
  }
}
