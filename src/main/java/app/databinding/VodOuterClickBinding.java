/*
 * Binds an outer-link row so that clicking its container calls the ClickHandler set on the
 * binding. The container listener is attached only on a full invalidate. onItemClick reads the
 * handler when the click happens, so a new handler needs no view update. The view model is stored
 * but never read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;
import app.detail.viewmodel.DetailViewModel;

import com.drabevel.module_detail.media.VODOuterUrlView;

public class VodOuterClickBinding extends VodOuterBinding implements PositionClickListener.Callback {
  /**
   * Ids fill slots 1 and 2. Slot 0 is the tagged container, so mapBindings is told there are 3
   * slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.outer_divider, 1);
    sViewsWithIds.put(R.id.outer_title, 2);
  }
  // views
  @Nullable
  public final View.OnClickListener clickListener;

  /**
   * Bit 0x2 is the handler and bit 0x4 is a full invalidate. invalidateAll in the constructor
   * replaces the starting value of -1.
   */
  public long mDirtyFlags = -1;

  public VodOuterClickBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  public VodOuterClickBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.container.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  public void setOuterUrlHandler(@Nullable final VODOuterUrlView.ClickHandler outerUrlHandler) {
    this.outerUrlHandler = outerUrlHandler;
    synchronized(this) {
        // executeBindings never checks bit 0x2, so the rebind only clears the flags. The new
        // handler is picked up on the next click.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  public void setViewModel(@Nullable final DetailViewModel viewModel) {
    // Stores only; it sets no flag and requests no rebind.
    this.viewModel = viewModel;
  }

  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x4, the one bit executeBindings acts on.
        mDirtyFlags = 4;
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
    else if (BR.handler == variableId) {
      setOuterUrlHandler((VODOuterUrlView.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    // Any variable id other than viewModel or handler returns false.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
    // Nothing is observed, so notifications never request a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // After setOuterUrlHandler alone, dirtyFlags is 0x2, and 0x2 & 0x4 is 0, so the listener is
    // not set again. After invalidateAll it is 0x4, and the listener is attached.
    if ((dirtyFlags & 0x4L) != 0) {
        this.container.setOnClickListener(clickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(final int sourceId, final View callbackArg_0) {
    // localize variables for thread safety
    VODOuterUrlView.ClickHandler outerUrlHandler = this.outerUrlHandler;
    // outerUrlHandler != null
    boolean outerUrlHandlerJavaLangObjectNull = false;



    outerUrlHandlerJavaLangObjectNull = (outerUrlHandler) != (null);
    if (outerUrlHandlerJavaLangObjectNull) {


      // A null handler makes the click a no-op. The source id and the clicked view are not used.
      outerUrlHandler.onClick();
    }
  }
}
