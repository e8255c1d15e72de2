/*
 * Binds a comment-list layout: its four view slots are found once in the inflated tree and passed
 * to the RecyclerListBinding superclass. No observable fields are tracked, and executeBindings
 * writes nothing to the views. The dirty-flag cycle therefore only records that a rebind is
 * pending or has run. The view model can be set through setVariable or setViewModel, but neither
 * schedules a rebind.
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

public class CommentListBinding extends RecyclerListBinding {
  /**
   * Maps layout ids to binding slots 1 to 3. Slot 0 is the tagged root, which is why mapBindings
   * is told there are 4 slots; the table and that count must change together.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_container, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.comment_list_empty, 3);
  }
  // views
  @NonNull
  public final ConstraintLayout root;

  public long mDirtyFlags = -1;

  public CommentListBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  public CommentListBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The local field count is 0 because nothing is registered for change notifications. The casts
    // hand the views over in the order the superclass constructor takes them.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    // Clears the tag that located the root during mapping.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // This overwrites rather than ORs, so the constructor's starting value of -1 becomes 2.
        // Any nonzero value makes hasPendingBindings return true until executeBindings sets it
        // back to 0.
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
    // Nothing is observed here, so every change notification is ignored and reports that no rebind
    // is needed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  public void setViewModel(@Nullable final DetailViewModel viewModel) {
    // Only stores the reference; no dirty bit is set and no rebind is requested. This has no
    // visible effect because executeBindings reads nothing from the view model.
    this.mViewModel = viewModel;
  }
}
