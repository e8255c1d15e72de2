/*
 * Builds the tabbed binding: mapBindings fills a 16-slot array with the root and the fifteen views
 * listed in sViewsWithIds. The second constructor passes slots 1 to 15 to MeTabsBinding in its
 * parameter order and keeps slot 0 as the root LinearLayout. After that only a pending-rebind flag
 * is tracked: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it
 * without touching views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MeTabsBindingImpl extends MeTabsBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers are the indexes the constructor casts, so each must stay unique and under 16;
    // meSubmitButton at 15 becomes the first argument, submitButton, and meBackImage at 10 becomes
    // backImage.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(res.Ids.contentLayout, 1);
    sViewsWithIds.put(res.Ids.divider, 2);
    sViewsWithIds.put(res.Ids.meAvatarImage, 3);
    sViewsWithIds.put(res.Ids.meActionText, 4);
    sViewsWithIds.put(res.Ids.meNameText, 5);
    sViewsWithIds.put(res.Ids.meSubtitleText, 6);
    sViewsWithIds.put(res.Ids.meTitleText, 7);
    sViewsWithIds.put(res.Ids.meTabLayout, 8);
    sViewsWithIds.put(res.Ids.meViewPager, 9);
    sViewsWithIds.put(res.Ids.meBackImage, 10);
    sViewsWithIds.put(res.Ids.meHeaderLayout, 11);
    sViewsWithIds.put(res.Ids.meCloseImage, 12);
    sViewsWithIds.put(res.Ids.meLeftText, 13);
    sViewsWithIds.put(res.Ids.meRightText, 14);
    sViewsWithIds.put(res.Ids.meSubmitButton, 15);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public MeTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 16 is slot 0 for the root plus the fifteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  public MeTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the MeTabsBinding parameter order, not slot order, so the slots are read as
    // 15, 10, 3, 12 and so on.
    super(bindingComponent, root, 0
        , (com.drabevel.common.widget.HXRoundTextView) bindings[15]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[11]
        , (com.google.android.material.tabs.TabLayout) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[2]
        , (com.drabevel.module_me.widgets.HXViewPager) bindings[9]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned; until here dirtyFlags holds all ones from its
    // initializer.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 only needs to be non-zero for hasPendingBindings to report true; requestRebind then
      // schedules the pending bindings.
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
    // Returns false for any other id; a non-null value that is not a MeViewModel fails the cast.
    if (res.BR.viewModel == variableId) {
      setViewModel((com.drabevel.module_me.MeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.drabevel.module_me.MeViewModel ViewModel) {
    this.meViewModel = ViewModel;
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
