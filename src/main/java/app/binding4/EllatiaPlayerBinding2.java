/*
 * Binds a layout whose root ConstraintLayout holds a CusPlayerView that is found by id. The
 * constructor maps the root into a two-slot array, with the root at 0 and the player view at 1
 * through sViewIds, and passes the player view up to PlayerBaseBinding. It then calls
 * invalidateAll to schedule a first pass. setModel only stores the state, and executeBindings only
 * clears the dirty flags, so no view property changes during a rebind.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.player.PlayerViewState;
import app.resids.FlagIds;
import app.resids.ViewIds;

import com.drabevel.module_epg.page.ellatia.player.CusPlayerView;

public class EllatiaPlayerBinding2 extends PlayerBaseBinding {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(ViewIds.playerView, 1);
  }

  // views
  public final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with every bit set, until invalidateAll narrows it to 2. hasPendingBindings
   * reports true while any bit remains set.
   */
  public long dirtyFlags = -1L;

  public EllatiaPlayerBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewIds));
  }

  public EllatiaPlayerBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CusPlayerView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setModel(PlayerViewState model) {
    this.viewState = model;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {

    if (FlagIds.viewModel == variableId) {
      setModel((PlayerViewState) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
