/*
 * Creates the Boon binding from an inflated view tree: ViewDataBinding.mapBindings gathers the
 * root and the views listed in sViewsWithIds into an array, and the second constructor hands fixed
 * slots of that array to BoonBaseBinding. After that only a pending-rebind flag is kept:
 * invalidateAll sets it and executeBindings clears it without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class BoonBindingImpl extends BoonBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Each slot number is the index the constructor reads later, so slots must stay unique and
    // below the array size 8; for example boonBackImage goes to slot 7, and bindings[7] becomes
    // backImage.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(res.Ids.contentLayout, 1);
    sViewsWithIds.put(res.Ids.divider, 2);
    sViewsWithIds.put(res.Ids.boonAvatarImage, 3);
    sViewsWithIds.put(res.Ids.boonTabLayout, 4);
    sViewsWithIds.put(res.Ids.boonTitleText, 5);
    sViewsWithIds.put(res.Ids.boonViewPager, 6);
    sViewsWithIds.put(res.Ids.boonBackImage, 7);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public BoonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 8 covers slot 0 for the root plus the seven mapped ids; null means the layout has no
    // included bindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  public BoonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[2]
        , (com.drabevel.module_me.widgets.HXViewPager) bindings[6]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Java runs the dirtyFlags initializer right after super returns, so the flag holds all ones
    // here; this call narrows it to 0x2 and schedules the first rebind.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller knows the variable is not used here; a non-null
    // value of another type fails the cast with ClassCastException.
    if (res.BR.viewModel == variableId) {
      setBoonViewModel((com.drabevel.module_me.page.boon.BoonViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBoonViewModel(@Nullable com.drabevel.module_me.page.boon.BoonViewModel BoonViewModel) {
    this.boonViewModel = BoonViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
