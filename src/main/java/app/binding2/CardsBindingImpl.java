/*
 * Builds the cards binding from an inflated tree: mapBindings fills a six-slot array using
 * sViewsWithIds, and the second constructor passes slots 1 to 5 to CardsBaseBinding while keeping
 * slot 0 as the root ConstraintLayout. The remaining methods only record a pending rebind, which
 * executeBindings clears without updating views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CardsBindingImpl extends CardsBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers are the array indexes the constructor reads; cardContent at 1 becomes the
    // cardContent field and cardTitle at 2 becomes cardTitle, so renumbering here needs the same
    // change in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(res.Ids.cardContent, 1);
    sViewsWithIds.put(res.Ids.cardTitle, 2);
    sViewsWithIds.put(res.Ids.firstCard, 3);
    sViewsWithIds.put(res.Ids.secondCard, 4);
    sViewsWithIds.put(res.Ids.thirdCard, 5);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public CardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 is slot 0 for the root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  public CardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding as the root view's tag, which is how DataBindingUtil.getBinding finds it
    // later.
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 only has to be non-zero for hasPendingBindings to report true; requestRebind then
      // schedules the pending bindings, and executeBindings resets the flag to 0.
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
    // Only the viewModel id is accepted; any other id returns false, and a non-null value that is
    // not a CardViewModel fails the cast.
    if (res.BR.viewModel == variableId) {
      setCardViewModel((card.CardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCardViewModel(@Nullable card.CardViewModel CardViewModel) {
    this.cardViewModel = CardViewModel;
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
