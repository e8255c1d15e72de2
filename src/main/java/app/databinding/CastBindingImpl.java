/*
 * Binds the cast row layout: it stores an unavailability checker and attaches one click listener
 * to badgeText that calls back into onItemClick. Setters OR bits into mDirtyFlags under the object
 * lock and request a rebind. executeBindings takes those bits and clears them, acting only on the
 * full-invalidate bit 0x4. Because onItemClick reads castPresenter each time it runs, a listener
 * set later takes effect on the next click without rebinding any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;
import app.detail.viewmodel.DetailViewModel;
import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_detail.media.VODCastView;

public class CastBindingImpl extends CastBaseBinding implements PositionClickListener.Callback {

    /**
     * Maps the two views that have ids but no binding expressions to their slots in the array from
     * mapBindings: castTitleText to 2 and castBadgeText to 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.castTitleText, 2);
        sViewsWithIds.put(R.id.castBadgeText, 3);
    }
    
    /**
     * Bit 0x2 means the listener changed and bit 0x4 means everything is invalid. The -1 start
     * value is replaced by 4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener mCallback1;

    public CastBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Asks for 4 slots, indexes 0 to 3, which the other constructor casts into the root layout
        // and the three text views.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the viewModel and listener ids; any other id changes nothing and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setCastListener((VODCastView.CastUnavailableChecker) variable);
        }
        else {
            variableSet = false;
        }
        return  variableSet;
    }

    public void setCastListener(@Nullable VODCastView.CastUnavailableChecker castListener) {
        this.castPresenter = castListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable DetailViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full invalidate attaches the click listener. Setting the listener (bit 0x2) does
        // nothing here, since the callback reads castPresenter at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.badgeText.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View InstanceAndroidViewView) {
        // mCastListener != null
        boolean mCastListenerJavaLangObjectNull1 = false;
        // mCastListener
        VODCastView.CastUnavailableChecker mCastListener = this.castPresenter;



        // The field is copied into a local first, so the null check and the call see the same
        // object even if setCastListener runs in between.
        mCastListenerJavaLangObjectNull1 = (mCastListener) != (null);
        if (mCastListenerJavaLangObjectNull1) {



            mCastListener.hideIfNotConnected();
        }
    }

    public CastBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (TextView) bindings[2], (HXRoundTextView) bindings[1], (TextView) bindings[3]);
        this.badgeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // This is the only callback in this binding, and onItemClick ignores its id argument.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }
}
