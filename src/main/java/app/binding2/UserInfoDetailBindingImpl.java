/*
 * Builds the user-info detail binding from an inflated tree: mapBindings fills a 21-slot array
 * with the root and the twenty views in sViewsWithIds. The second constructor casts slots 1 to 20
 * to the types UserInfoDetailBinding expects, passes them in that constructor's order and keeps
 * slot 0 as rootLayout3. The remaining methods keep a pending-rebind flag under the object's lock
 * and route the viewModel variable into the inherited viewModel field.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class UserInfoDetailBindingImpl extends UserInfoDetailBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Numbers are the array indexes the constructor reads; userInfoEditText at 9 becomes the first
    // argument, cast to EditText, and userInfoHxProgressBar at 20 the last, cast to HXProgressBar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(res.Ids.userInfoRelativeLayout, 1);
    sViewsWithIds.put(res.Ids.userInfoView2, 2);
    sViewsWithIds.put(res.Ids.userInfoImage3, 3);
    sViewsWithIds.put(res.Ids.userInfoRoundLayout, 4);
    sViewsWithIds.put(res.Ids.userInfoImage5, 5);
    sViewsWithIds.put(res.Ids.userInfoText6, 6);
    sViewsWithIds.put(res.Ids.userInfoView7, 7);
    sViewsWithIds.put(res.Ids.userInfoText8, 8);
    sViewsWithIds.put(res.Ids.userInfoEditText, 9);
    sViewsWithIds.put(res.Ids.userInfoView10, 10);
    sViewsWithIds.put(res.Ids.userInfoText11, 11);
    sViewsWithIds.put(res.Ids.userInfoText12, 12);
    sViewsWithIds.put(res.Ids.userInfoView13, 13);
    sViewsWithIds.put(res.Ids.userInfoGroup, 14);
    sViewsWithIds.put(res.Ids.userInfoView15, 15);
    sViewsWithIds.put(res.Ids.userInfoProgressBar, 16);
    sViewsWithIds.put(res.Ids.userInfoImage17, 17);
    sViewsWithIds.put(res.Ids.userInfoText18, 18);
    sViewsWithIds.put(res.Ids.userInfoText19, 19);
    sViewsWithIds.put(res.Ids.userInfoHxProgressBar, 20);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

  public UserInfoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 21 is slot 0 for the root plus the twenty mapped ids; the constructor reads up to
    // bindings[20].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }
  public UserInfoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters, not slot order; views of the same type, such as the
    // TextViews from slots 18, 19, 6, 12, 11 and 8, can be swapped without a compile error, so a
    // reorder must match the superclass exactly.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[14]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ProgressBar) bindings[16]
        , (android.view.View) bindings[15]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.drabevel.lib_ucenter.view.RoundLayout) bindings[4]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[7]
        , (com.drabevel.lib_ucenter.view.HXProgressBar) bindings[20]
        );
    // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
    this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout3.setTag(null);
    setRootTag(root);
    // Called after every field is set; dirtyFlags holds all ones from its initializer until this
    // sets 0x2 and schedules a rebind.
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
    if (res.BR.viewModel == variableId) {
      // Any other id returns false; a non-null value of another type throws ClassCastException.
      setUserInfoDetailViewModel((com.drabevel.module_me.page.setting.detail.UserInfoDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUserInfoDetailViewModel(@Nullable com.drabevel.module_me.page.setting.detail.UserInfoDetailViewModel UserInfoDetailViewModel) {
    // Stores the reference, null included, without marking anything dirty or requesting a rebind.
    this.viewModel = UserInfoDetailViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the pending flag to 0 under the lock; no view is written.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
