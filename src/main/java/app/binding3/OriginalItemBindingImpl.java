/*
 * Binds an item layout of 17 mapped views to an OriginalItemView.ItemViewListener through four
 * click handlers. The two-argument constructor maps the views into an array, and the array
 * constructor hands them to ItemViewBinding, creates the handlers and calls invalidateAll.
 * executeBindings then attaches the handlers once the full-invalidation bit 4 is pending. A click
 * reaches onItemClick with the handler's id, and onItemClick reads mListener at that moment, so a
 * listener set later still receives clicks. The pending bits in mDirtyFlags are read and cleared
 * under the object's lock.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.module_original.view.OriginalItemView;

import app.click.PositionClickListener;
import resources.IntConstants;
import resources.ViewIds;
import com.drabevel.module_original.viewmodel.OriginalViewModel;

public class OriginalItemBindingImpl extends ItemViewBinding implements PositionClickListener.Callback {

    public final View.OnClickListener clickBack;

    public final View.OnClickListener clickFavorite;

    public final View.OnClickListener clickPlay;

    public final View.OnClickListener clickShare;

    /**
     * Pending-change bits: setListener sets 2 and invalidateAll sets 4, but executeBindings acts
     * only on 4.
     */
    public long mDirtyFlags;

    /**
     * Gives slots 5 to 16 of the array that mapBindings fills; the array constructor also reads
     * slots 0 to 4, which this table does not list.
     */
    public static final SparseIntArray idMap;

    public OriginalItemBindingImpl(DataBindingComponent component, View root) {
        // 17 is the slot count, one for each index from 0 to 16 that the array constructor reads.
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, null, idMap));
    }

    static {
        SparseIntArray idMap2 = new SparseIntArray();
        idMap = idMap2;
        idMap2.put(ViewIds.vShare, 5);
        idMap.put(ViewIds.cardPost, 6);
        idMap.put(ViewIds.cardTop, 7);
        idMap.put(ViewIds.cardView, 8);
        idMap.put(ViewIds.loadingProgress, 9);
        idMap.put(ViewIds.titleText, 10);
        idMap.put(ViewIds.vRoot, 11);
        idMap.put(ViewIds.vPost, 12);
        idMap.put(ViewIds.vTitle, 13);
        idMap.put(ViewIds.progressView, 14);
        idMap.put(ViewIds.textDuration, 15);
        idMap.put(ViewIds.adContainer, 16);


    }

    /**
     * Only marks bit 2 and requests a rebind. The installed handlers read mListener on each click,
     * so nothing needs rewiring for the new listener to take effect.
     */
    public void setListener(OriginalItemView.ItemViewListener listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        super.notifyPropertyChanged(IntConstants.listener);
        super.requestRebind();
    }

    public void setViewModel(OriginalViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed fields, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        // The snapshot and clear happen together under the lock, so a change made while bindings
        // run sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Only invalidateAll sets bit 4, so the handlers are attached on the first bind and again
        // after each full invalidation.
        if ((dirtyFlags & 4) != 0) {
            this.cardCount.setOnClickListener(this.clickFavorite);
            this.cardFront.setOnClickListener(this.clickBack);
            this.vAvatar.setOnClickListener(this.clickPlay);
            this.cardDesc.setOnClickListener(this.clickShare);
        }
    }

    @Override
    public final void onItemClick(int callback, View view) {

        // Ids 1 (cardFront) and 2 (cardCount) both call onFollowClicked, 3 (vAvatar) calls
        // shareProgram and 4 (cardDesc) calls onLikeClicked; a null mListener or any other id does
        // nothing.
        switch (callback) {
            case 1:
                OriginalItemView.ItemViewListener listener = this.mListener;
                if (listener != null) {
                    listener.onFollowClicked();
                }
                return;
            case 2:
                OriginalItemView.ItemViewListener listener2 = this.mListener;
                if (listener2 != null) {
                    listener2.onFollowClicked();
                    return;
                }
                return;
            case 3:
                OriginalItemView.ItemViewListener listener3 = this.mListener;
                if (listener3 != null) {
                    listener3.shareProgram();
                    return;
                }
                return;
            case 4:
                OriginalItemView.ItemViewListener listener4 = this.mListener;
                if (listener4 != null) {
                    listener4.onLikeClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken; a value of the wrong type throws ClassCastException.
        if (IntConstants.viewModel == variableId) {
            setViewModel((OriginalViewModel) variable);
            return true;
        } else if (IntConstants.listener != variableId) {
            return false;
        } else {
            setListener((OriginalItemView.ItemViewListener) variable);
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any other pending bits are replaced by the full-rebind
            // bit.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }


    public OriginalItemBindingImpl(DataBindingComponent component, View root, Object[] objectArr) {

        // Slots feed ItemViewBinding's parameters in its own order, not slot order: for example
        // slot 16 becomes adContainer, slot 1 cardFront, slot 0 vCard and slot 3 vAvatar.
        super(component, root, 0, (FrameLayout) objectArr[16], (ImageView) objectArr[1], (ProgressBar) objectArr[14], (TextView) objectArr[2], (ImageView) objectArr[4], (ImageView) objectArr[6], (ImageView) objectArr[7], (FrameLayout) objectArr[8], (ConstraintLayout) objectArr[0], (ImageView) objectArr[12], (CardView) objectArr[11], (TextView) objectArr[13], (ImageView) objectArr[3], (ImageView) objectArr[5], (TextView) objectArr[10], (TextView) objectArr[15], (ProgressBar) objectArr[9]);

        // Marks every bit pending during construction; invalidateAll at the end replaces this with
        // 4.
        this.mDirtyFlags = -1;
        this.cardFront.setTag(null);
        this.cardCount.setTag(null);
        this.cardDesc.setTag(null);
        this.vCard.setTag(null);
        this.vAvatar.setTag(null);


        setRootTag(root);

        // The id given to each handler selects its case in onItemClick; the handlers are attached
        // to views only in executeBindings.
        this.clickPlay = new PositionClickListener(this, 3);
        this.clickShare = new PositionClickListener(this, 4);
        this.clickBack = new PositionClickListener(this, 1);
        this.clickFavorite = new PositionClickListener(this, 2);
        // Must run after the handlers are created, because the bind it requests is what attaches
        // them.
        invalidateAll();
    }
}
