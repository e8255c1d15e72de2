/*
 * Builds the home screen binding from an inflated view tree with 76 mapped views.
 * ViewDataBinding.mapBindings collects the root and every id in sViewsWithIds into a 77-slot
 * array. The second constructor casts each slot to the type HomeBindingBase expects and passes
 * them in that constructor's parameter order, keeping slot 0 as the root ConstraintLayout.
 * Afterwards the class only tracks a pending-rebind flag under the object's monitor, and
 * setVariable routes the viewModel variable into the inherited meViewModel field.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class HomeBindingImpl extends HomeBindingBase {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots run from 1 to 76 with no gaps or repeats, and each number is the exact index the
    // constructor reads; homeAdView at slot 6 becomes the first view argument, while homeSpace at
    // slot 50 becomes the last. Adding a view needs a new slot here, a larger size in mapBindings
    // and a new argument in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(res.Ids.homeScrollView, 1);
    sViewsWithIds.put(res.Ids.homeRoundLayout, 2);
    sViewsWithIds.put(res.Ids.homeImage3, 3);
    sViewsWithIds.put(res.Ids.homeText4, 4);
    sViewsWithIds.put(res.Ids.homeCollection5, 5);
    sViewsWithIds.put(res.Ids.homeAdView, 6);
    sViewsWithIds.put(res.Ids.homeCollection7, 7);
    sViewsWithIds.put(res.Ids.homeView8, 8);
    sViewsWithIds.put(res.Ids.homeView9, 9);
    sViewsWithIds.put(res.Ids.homeView10, 10);
    sViewsWithIds.put(res.Ids.homeView11, 11);
    sViewsWithIds.put(res.Ids.homeView12, 12);
    sViewsWithIds.put(res.Ids.homeView13, 13);
    sViewsWithIds.put(res.Ids.homeView14, 14);
    sViewsWithIds.put(res.Ids.homeView15, 15);
    sViewsWithIds.put(res.Ids.homeView16, 16);
    sViewsWithIds.put(res.Ids.homeView17, 17);
    sViewsWithIds.put(res.Ids.homeView18, 18);
    sViewsWithIds.put(res.Ids.homeImage19, 19);
    sViewsWithIds.put(res.Ids.homeText20, 20);
    sViewsWithIds.put(res.Ids.homeImage21, 21);
    sViewsWithIds.put(res.Ids.homeText22, 22);
    sViewsWithIds.put(res.Ids.homeText23, 23);
    sViewsWithIds.put(res.Ids.homeImage24, 24);
    sViewsWithIds.put(res.Ids.homeImage25, 25);
    sViewsWithIds.put(res.Ids.homeText26, 26);
    sViewsWithIds.put(res.Ids.homeText27, 27);
    sViewsWithIds.put(res.Ids.homeImage28, 28);
    sViewsWithIds.put(res.Ids.homeText29, 29);
    sViewsWithIds.put(res.Ids.homeImage30, 30);
    sViewsWithIds.put(res.Ids.homeText31, 31);
    sViewsWithIds.put(res.Ids.homeImage32, 32);
    sViewsWithIds.put(res.Ids.homeText33, 33);
    sViewsWithIds.put(res.Ids.homeText34, 34);
    sViewsWithIds.put(res.Ids.homeImage35, 35);
    sViewsWithIds.put(res.Ids.homeText36, 36);
    sViewsWithIds.put(res.Ids.homeImage37, 37);
    sViewsWithIds.put(res.Ids.homeText38, 38);
    sViewsWithIds.put(res.Ids.homeImage39, 39);
    sViewsWithIds.put(res.Ids.homeText40, 40);
    sViewsWithIds.put(res.Ids.homeImage41, 41);
    sViewsWithIds.put(res.Ids.homeText42, 42);
    sViewsWithIds.put(res.Ids.homeImage43, 43);
    sViewsWithIds.put(res.Ids.homeText44, 44);
    sViewsWithIds.put(res.Ids.homeImage45, 45);
    sViewsWithIds.put(res.Ids.homeImage46, 46);
    sViewsWithIds.put(res.Ids.homeImage47, 47);
    sViewsWithIds.put(res.Ids.homeText48, 48);
    sViewsWithIds.put(res.Ids.homeImage49, 49);
    sViewsWithIds.put(res.Ids.homeSpace, 50);
    sViewsWithIds.put(res.Ids.homeText51, 51);
    sViewsWithIds.put(res.Ids.homeText52, 52);
    sViewsWithIds.put(res.Ids.homeText53, 53);
    sViewsWithIds.put(res.Ids.homeView54, 54);
    sViewsWithIds.put(res.Ids.homeText55, 55);
    sViewsWithIds.put(res.Ids.homeText56, 56);
    sViewsWithIds.put(res.Ids.homeRelativeLayout57, 57);
    sViewsWithIds.put(res.Ids.homeRelativeLayout58, 58);
    sViewsWithIds.put(res.Ids.homeLinearLayout, 59);
    sViewsWithIds.put(res.Ids.homeRelativeLayout60, 60);
    sViewsWithIds.put(res.Ids.homeView61, 61);
    sViewsWithIds.put(res.Ids.homeView62, 62);
    sViewsWithIds.put(res.Ids.homeView63, 63);
    sViewsWithIds.put(res.Ids.homeView64, 64);
    sViewsWithIds.put(res.Ids.homeView65, 65);
    sViewsWithIds.put(res.Ids.homeView66, 66);
    sViewsWithIds.put(res.Ids.homeView67, 67);
    sViewsWithIds.put(res.Ids.homeView68, 68);
    sViewsWithIds.put(res.Ids.homeView69, 69);
    sViewsWithIds.put(res.Ids.homeView70, 70);
    sViewsWithIds.put(res.Ids.homeView71, 71);
    sViewsWithIds.put(res.Ids.homeView72, 72);
    sViewsWithIds.put(res.Ids.homeView73, 73);
    sViewsWithIds.put(res.Ids.homeView74, 74);
    // The last two slots are cast to a ConstraintLayout Group and a ProgressBar; if the layout
    // puts another view type under these ids, construction fails with ClassCastException.
    sViewsWithIds.put(res.Ids.homeGroup, 75);
    sViewsWithIds.put(res.Ids.homeProgressBar, 76);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The constructor reads up to bindings[76], so the size must be 77: slot 0 for the root plus
    // the 76 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 77, null, sViewsWithIds));
  }
  public HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the HomeBindingBase constructor, not slot order: the list opens with
    // slots 6, 5, 7 and 75, then image views, text views and plain views grouped by type. Swapping
    // two arguments of the same type still compiles and casts but wires the wrong view to a field,
    // so a reorder here must match the superclass parameters.
    super(bindingComponent, root, 0
        , (com.drabevel.lib_ad.image.view.CommonAdView) bindings[6]
        , (com.drabevel.module_me.widgets.HorizontalCollectionView) bindings[5]
        , (com.drabevel.module_me.widgets.HorizontalCollectionView) bindings[7]
        , (androidx.constraintlayout.widget.Group) bindings[75]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[46]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[37]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[43]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[45]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[49]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.ImageView) bindings[47]
        , (android.view.View) bindings[54]
        , (android.widget.LinearLayout) bindings[59]
        , (android.widget.ProgressBar) bindings[76]
        , (android.widget.RelativeLayout) bindings[60]
        , (android.widget.RelativeLayout) bindings[58]
        , (android.widget.RelativeLayout) bindings[57]
        , (com.drabevel.lib_ucenter.view.RoundLayout) bindings[2]
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[53]
        , (android.widget.TextView) bindings[56]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[51]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[55]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[40]
        , (android.view.View) bindings[61]
        , (android.view.View) bindings[73]
        , (android.view.View) bindings[70]
        , (android.view.View) bindings[68]
        , (android.view.View) bindings[71]
        , (android.view.View) bindings[62]
        , (android.view.View) bindings[69]
        , (android.view.View) bindings[63]
        , (android.view.View) bindings[64]
        , (android.view.View) bindings[67]
        , (android.view.View) bindings[74]
        , (android.view.View) bindings[65]
        , (android.view.View) bindings[66]
        , (android.view.View) bindings[72]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[16]
        , (android.widget.Space) bindings[50]
        );
    // Slot 0 is the layout root, kept apart from the 76 id-mapped views, and must be a
    // ConstraintLayout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings read to recognise the root, since the mapping is finished.
    this.rootLayout.setTag(null);
    // Stores this binding as the root view's tag so DataBindingUtil.getBinding can return it.
    setRootTag(root);
    // Called last, once every field is assigned, so the scheduled rebind runs on a fully built
    // object; until here dirtyFlags holds all ones from its initializer.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Every read and write of dirtyFlags takes this object's lock, keeping the flag consistent
    // across threads.
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from the moment invalidateAll sets 0x2 until executeBindings resets the flag to 0.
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
    // Only the viewModel id is handled; any other id returns false, and a non-null value that is
    // not a MeViewModel throws ClassCastException at the cast.
    if (res.BR.viewModel == variableId) {
      setViewModel((com.drabevel.module_me.MeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference, null included, and sets no dirty bit and requests no rebind.
   */
  public void setViewModel(@Nullable com.drabevel.module_me.MeViewModel ViewModel) {
    this.meViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is written here: the method only resets the pending flag to 0 under the lock.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
