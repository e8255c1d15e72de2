/*
 * Wires the original-fragment layout: it finds seven views, hands six of them to
 * OriginalFragmentBindingBase, and binds the tabs and a click listener. Each setter stores its
 * value, raises a dirty bit, notifies observers and requests a rebind. executeBindings then takes
 * the bits and clears them under the lock, and updates only the views whose bits are set. A tap on
 * imageView reaches onItemClick, which reads mListener at tap time, so a listener set later works
 * without a rebind.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.drabevel.module_original.page.OriginalFragment;
import home.HomeTitleBinder;
import resources.IntConstants;
import resources.ViewIds;

public class OriginalFragmentBinding extends OriginalFragmentBindingBase implements app.click.PositionClickListener.Callback {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 6 are found by view id. Slots 0 to 2 (root layout, indicator and image view)
        // have no entry here, and the constructor resets their tags to null.
        sViewsWithIds.put(ViewIds.titleBar, 3);
        sViewsWithIds.put(ViewIds.viewPager, 4);
        sViewsWithIds.put(ViewIds.matchImage, 5);
        sViewsWithIds.put(ViewIds.errorView, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener mUtilTabClick;

    public OriginalFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public OriginalFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.drabevel.common.widget.HXErrorView) bindings[6]
            , (com.drabevel.common.widget.indicator.HomeTitleIndicator) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.drabevel.common.widget.MatchWImageView) bindings[5]
            , (com.drabevel.module_original.view.OriginalTitleBar) bindings[3]
            , (com.drabevel.common.widget.SlideViewPager) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicator.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mUtilTabClick = new app.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer has already set every bit, so this leaves exactly 0x8. The
                // first pass therefore binds both the tabs and the click listener.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (IntConstants.item == variableId) {
            setItem((com.drabevel.module_original.viewmodel.OriginalViewModel) variable);
        }
        else if (IntConstants.adapter == variableId) {
            setViewModel((app.original.list.CategoryPagerAdapter) variable);
        }
        else if (IntConstants.listener == variableId) {
            setListener((OriginalFragment.ResumeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.original.list.CategoryPagerAdapter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IntConstants.adapter);
        super.requestRebind();
    }
    public void setItem(com.drabevel.module_original.viewmodel.OriginalViewModel Item) {
        // Only stores the item. No dirty bit, notification or rebind follows, and executeBindings
        // never reads it.
        this.mItem = Item;
    }
    public void setListener(OriginalFragment.ResumeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IntConstants.listener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means a setter that runs during
            // this pass sets a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        app.original.list.CategoryPagerAdapter viewModel = this.mViewModel;
        // 0xa covers the viewModel bit and the full-rebind bit. Example: after setListener alone
        // the flags are 0x4, so 0x4 & 0xa and 0x4 & 0x8 are both 0 and no view is touched; the new
        // listener takes effect when a tap calls onItemClick.
        if ((dirtyFlags & 0xaL) != 0) {

            HomeTitleBinder.bindTabs(this.indicator, viewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageView.setOnClickListener(mUtilTabClick);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        OriginalFragment.ResumeListener listener = this.mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A null listener turns the tap into a no-op rather than throwing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onTrigger();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: viewModel
        0x4L: listener
        0x8L: full rebind
    flag mapping end*/
}
