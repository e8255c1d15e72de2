/*
 * Binds an item card layout that has no data expressions. The constructor finds the root and four
 * child views through the id table, hands the children to the parent class, and marks the binding
 * dirty so that one rebind is scheduled. A rebind only clears that dirty state, and no variable or
 * observed field ever changes it.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCardBinding extends CardTextBinding {

  // maps view ids to their index in the bindings array
  public static final android.util.SparseIntArray sViewIds;
  static {
    sViewIds = new android.util.SparseIntArray();
    sViewIds.put(app.res3.IdRes.itemTitle, 1);
    sViewIds.put(app.res3.IdRes.itemDesc, 2);
    sViewIds.put(app.res3.IdRes.itemCard, 3);
    sViewIds.put(app.res3.IdRes.itemImage, 4);
  }

  public long dirtyFlags = -1L;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }
  public ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read in the parent constructor's parameter order; for example, itemImage from slot
    // 4 is passed first.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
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
      dirtyFlags = 1;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
