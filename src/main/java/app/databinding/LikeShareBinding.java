/*
 * Binds the like and share action row and turns area clicks into ClickHandler calls. mapBindings
 * builds a fourteen-slot array: slot 0 is the root ConstraintLayout, slots 1 to 4 are the four
 * area views, and slots 5 to 13 come from the id table. The constructor wraps each area in a
 * PositionClickListener holding a fixed source id, and executeBindings attaches these listeners
 * when bit 0x4 is set. Clicks read mListener at that moment, so setListener never needs to
 * reattach anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.click.PositionClickListener;
import app.detail.viewmodel.DetailViewModel;
import app.detail.BR;
import com.drabevel.phone.R;

import com.drabevel.module_detail.detail.LikeShareView;

public class LikeShareBinding extends AbstractLikeShareBinding implements PositionClickListener.Callback {

    /**
     * Covers only slots 5 to 13. The area views in slots 1 to 4 are not listed, so mapBindings
     * locates them through their layout binding tags instead, which is why the constructor clears
     * those tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.likeIcon, 10);
        sViewsWithIds.put(R.id.shareIcon, 7);
        sViewsWithIds.put(R.id.commentIcon, 5);
        sViewsWithIds.put(R.id.moreIcon, 12);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.likeCount, 11);
        sViewsWithIds.put(R.id.shareCount, 8);
        sViewsWithIds.put(R.id.commentCount, 6);
        sViewsWithIds.put(R.id.moreText, 13);
    }

    public final View.OnClickListener likeAreaClickListener;
    public final View.OnClickListener shareAreaClickListener;
    public final View.OnClickListener commentAreaClickListener;
    public final View.OnClickListener moreAreaClickListener;

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public LikeShareBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    public LikeShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must line up with the base constructor's parameters; for example, slot 10 is
        // likeIcon and slot 3 is likeArea.
        super(bindingComponent, root, 0, (ImageView) bindings[10], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[12], (ProgressBar) bindings[9], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[13], (View) bindings[3], (View) bindings[2], (View) bindings[1], (View) bindings[4]);
        this.likeArea.setTag(null);
        this.shareArea.setTag(null);
        this.commentArea.setTag(null);
        this.moreArea.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source ids are commentArea 1, shareArea 2, likeArea 3 and moreArea 4; onItemClick
        // switches on these numbers, so changing an id here means changing its case to match.
        likeAreaClickListener = new PositionClickListener(this, 3);
        moreAreaClickListener = new PositionClickListener(this, 4);
        commentAreaClickListener = new PositionClickListener(this, 1);
        shareAreaClickListener = new PositionClickListener(this, 2);
        // Called last, so the pass it schedules finds all four click listeners already created.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation (bit 0x4, set by invalidateAll) attaches the listeners; the
        // listener bit 0x2 alone does not, since the click listeners read mListener on every
        // click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeArea.setOnClickListener(this.likeAreaClickListener);
            this.shareArea.setOnClickListener(this.shareAreaClickListener);
            this.commentArea.setOnClickListener(this.commentAreaClickListener);
            this.moreArea.setOnClickListener(this.moreAreaClickListener);
        }
    }

    /**
     * Dispatches on the source id: each case reads mListener into a local once, checks it for null
     * and calls one ClickHandler method. A null listener or an id outside 1 to 4 does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                boolean listenerJavaLangObjectNull = false;
                LikeShareView.ClickHandler listener = mListener;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onLikeClick();
                }
                break;
            }
            case 2: {
                boolean listenerJavaLangObjectNull = false;
                LikeShareView.ClickHandler listener = mListener;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onFollowClick();
                }
                break;
            }
            case 3: {
                boolean listenerJavaLangObjectNull = false;
                LikeShareView.ClickHandler listener = mListener;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onShareClick();
                }
                break;
            }
            case 4: {
                boolean listenerJavaLangObjectNull = false;
                LikeShareView.ClickHandler listener = mListener;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onDialogDismissed();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts viewModel and listener; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        } else if (BR.listener == variableId) {
            setListener((LikeShareView.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4, the bit executeBindings tests before attaching the click
            // listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setViewModel(DetailViewModel viewModel) {
        // Only stored; no dirty bit is set and no rebind is requested, because executeBindings
        // does not use the model.
        this.mViewModel = viewModel;
    }

    public void setListener(LikeShareView.ClickHandler listener) {
        this.mListener = listener;
        // Sets bit 0x2, notifies observers of BR.listener and requests a rebind; the pass that
        // follows attaches no listeners unless bit 0x4 is also set.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
}
