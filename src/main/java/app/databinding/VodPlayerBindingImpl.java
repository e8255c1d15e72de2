/*
 * Drives the video player layout: it sizes the texture view from two integer LiveData values on
 * the view model, and it sends taps on six views to the ad action listener. Setters and LiveData
 * changes OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings
 * swaps the bits out, re-reads and re-registers the LiveData in slots 0 and 1 so that later
 * changes come back through onFieldChange, attaches click listeners on a full invalidate, and
 * calls TextureViewHelper.resize. onItemClick dispatches by callback id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.drabevel.common.play.player.HXTextureView;
import com.drabevel.common.play.view.AdCountdownView;
import com.drabevel.common.widget.HXPlayerErrorView;
import com.drabevel.common.widget.HXRelativeLayout;
import com.drabevel.lib_ad.widget.ads.CornerAdView;
import com.drabevel.module_detail.media.HXVODView;
import com.drabevel.module_detail.media.VODCastView;
import com.drabevel.module_detail.media.VODFreeWatchView;
import com.drabevel.module_detail.media.VODLoginToastView;
import com.drabevel.module_detail.media.VODMenuView;
import com.drabevel.module_detail.media.VODOuterUrlView;
import com.drabevel.module_detail.media.VODToastView;
import com.drabevel.module_detail.media.VODViewLand;
import com.drabevel.module_detail.media.VODViewPort;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;
import app.detail.viewmodel.DetailViewModel;
import app.state.ObservableValue;
import app.video.TextureViewHelper;

public class VodPlayerBindingImpl extends VodPlayerBinding implements PositionClickListener.Callback {

    /**
     * Maps the ids of views without binding expressions to slots 8 to 26 of the array from
     * mapBindings. Slots 0 to 7 belong to the tagged views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomControls, 21);
        sViewsWithIds.put(R.id.subtitleView, 8);
        sViewsWithIds.put(R.id.closeButton, 9);
        sViewsWithIds.put(R.id.outerUrlView, 10);
        sViewsWithIds.put(R.id.errorView, 11);
        sViewsWithIds.put(R.id.rootLayout, 12);
        sViewsWithIds.put(R.id.cornerAd, 13);
        sViewsWithIds.put(R.id.freeWatchView, 14);
        sViewsWithIds.put(R.id.titleText, 15);
        sViewsWithIds.put(R.id.castView, 16);
        sViewsWithIds.put(R.id.landView, 17);
        sViewsWithIds.put(R.id.portView, 18);
        sViewsWithIds.put(R.id.loginToastView, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.bottomBar, 22);
        sViewsWithIds.put(R.id.menuView, 23);
        sViewsWithIds.put(R.id.loadingBar, 24);
        sViewsWithIds.put(R.id.toastView, 25);
        sViewsWithIds.put(R.id.adCountdown, 26);
    }
    
    /**
     * Bits: 0x1 width LiveData changed, 0x2 height LiveData changed, 0x4 view model set, 0x8
     * listener set, 0x10 full invalidate. The -1 start value is replaced by 16 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback3;

    public VodPlayerBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 27, null, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x10 is set, and both masks in executeBindings include it, so a full
            // invalidate wires the click listeners and also recomputes the texture size.
            this.mDirtyFlags = 16L;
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
        if (BR.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((HXVODView.AdActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return  variableSet;
    }

    public void setListener(@Nullable HXVODView.AdActionHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x8 lies outside the 0x17 mask, so a new listener causes a rebind that changes
            // no view. Clicks still pick up the new value because onItemClick reads mListener when
            // it runs.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable DetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside the 0x17 mask, so the next executeBindings re-reads and
            // re-registers the view model's LiveData and resizes the texture view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 for the
        // LiveData from getViewCount and 1 for the one from getVolume. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoWidthLiveData((ObservableValue<Integer>) object, fieldId);
            case 1 :
                return onChangeVideoHeightLiveData((ObservableValue<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVideoWidthLiveData(ObservableValue<Integer> VideoWidthLiveData, int fieldId) {
        // Only a BR.all notification marks the slot dirty. Returning true makes the base class
        // schedule a rebind; false ignores the change.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVideoHeightLiveData(ObservableValue<Integer> VideoHeightLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared in one locked step, so a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer videoWidth = null;
        LiveData<java.lang.Integer> videoHeightLiveData = null;
        java.lang.Integer videoHeight = null;
        int videoHeightGetValue = 0;
        LiveData<java.lang.Integer> videoWidthLiveData = null;
        DetailViewModel viewModel = mViewModel;
        int videoWidthGetValue = 0;

        // Mask 0x17 covers the width change, height change, new view model and full invalidate
        // bits, but not the listener bit 0x8. Example: after only setListener, dirtyFlags is 0x8,
        // and 0x8 & 0x17 is 0, so no LiveData is read and no resize happens.
        if ((dirtyFlags & 0x17L) != 0) {


            // With a null view model, both LiveData stay null, the registrations for slots 0 and 1
            // are removed, and the size falls to 0 by 0.
            if (viewModel != null) {
                // read viewModel.getViewCount()
                videoWidthLiveData = viewModel.getViewCount();
                // read viewModel.getVolume()
                videoHeightLiveData = viewModel.getVolume();
            }


            // Registering on each pass moves the observer to whichever LiveData the current view
            // model returns; passing null removes the old observer.
            updateLiveDataRegistration(0, videoWidthLiveData);
            updateLiveDataRegistration(1, videoHeightLiveData);


            // safeUnbox below turns a null value or a null LiveData into 0. For example, a width
            // LiveData holding null and a height of 720 gives resize(view, 0, 720).
            if (videoWidthLiveData != null) {
                // read viewModel.getViewCount().getValue()
                videoWidth = videoWidthLiveData.getValue();
            }
            if (videoHeightLiveData != null) {
                // read viewModel.getVolume().getValue()
                videoHeight = videoHeightLiveData.getValue();
            }


            // read safeUnbox(viewModel.getViewCount().getValue())
            videoWidthGetValue = ViewDataBinding.safeUnbox(videoWidth);
            // read safeUnbox(viewModel.getVolume().getValue())
            videoHeightGetValue = ViewDataBinding.safeUnbox(videoHeight);
        }
        // Click listeners are attached only on a full invalidate, which the constructor triggers
        // once. The listener objects are final, so later passes skip this block.
        if ((dirtyFlags & 0x10L) != 0) {

            this.coverImage.setOnClickListener(mCallback2);
            this.currentTimeText.setOnClickListener(mCallback3);
            this.nextButton.setOnClickListener(mCallback4);
            this.lockIcon.setOnClickListener(mCallback6);
            this.posterImage.setOnClickListener(mCallback1);
            this.durationText.setOnClickListener(mCallback5);
        }
        // This uses the same mask as the read block, so resize runs only with freshly computed
        // values; otherwise both ints would still be 0.
        if ((dirtyFlags & 0x17L) != 0) {

            TextureViewHelper.resize(this.mediaTextureView, videoWidthGetValue, videoHeightGetValue);
        }
    }

    // Routes each click callback id to the matching listener action
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View InstanceAndroidViewView) {
        // Ids match those given to each PositionClickListener in the constructor: 1 posterImage, 2
        // coverImage, 3 currentTimeText, 4 nextButton, 5 durationText, 6 lockIcon. Ids 1, 2, 4 and
        // 5 call onBackClick, 3 calls onVipClick and 6 calls onLoginClick; any other id does
        // nothing.
        switch(callbackArg_0) {
            case 1: {
                // mListener
                HXVODView.AdActionHandler mListener = this.mListener;
                // mListener != null
                boolean mListenerJavaLangObjectNull = false;



                // The field is copied into a local before the null check, so the check and the
                // call use the same object even if setListener runs in between.
                mListenerJavaLangObjectNull = (mListener) != (null);
                if (mListenerJavaLangObjectNull) {



                    mListener.onBackClick();
                }
                break;
            }
            case 2: {
                // mListener
                HXVODView.AdActionHandler mListener = this.mListener;
                // mListener != null
                boolean mListenerJavaLangObjectNull = false;



                mListenerJavaLangObjectNull = (mListener) != (null);
                if (mListenerJavaLangObjectNull) {



                    mListener.onBackClick();
                }
                break;
            }
            case 5: {
                // mListener
                HXVODView.AdActionHandler mListener = this.mListener;
                // mListener != null
                boolean mListenerJavaLangObjectNull = false;



                mListenerJavaLangObjectNull = (mListener) != (null);
                if (mListenerJavaLangObjectNull) {



                    mListener.onBackClick();
                }
                break;
            }
            case 4: {
                // mListener
                HXVODView.AdActionHandler mListener = this.mListener;
                // mListener != null
                boolean mListenerJavaLangObjectNull = false;



                mListenerJavaLangObjectNull = (mListener) != (null);
                if (mListenerJavaLangObjectNull) {



                    mListener.onBackClick();
                }
                break;
            }
            case 3: {
                // mListener
                HXVODView.AdActionHandler mListener = this.mListener;
                // mListener != null
                boolean mListenerJavaLangObjectNull = false;



                mListenerJavaLangObjectNull = (mListener) != (null);
                if (mListenerJavaLangObjectNull) {



                    mListener.onVipClick();
                }
                break;
            }
            case 6: {
                // mListener
                HXVODView.AdActionHandler mListener = this.mListener;
                // mListener != null
                boolean mListenerJavaLangObjectNull = false;



                mListenerJavaLangObjectNull = (mListener) != (null);
                if (mListenerJavaLangObjectNull) {



                    mListener.onLoginClick();
                }
                break;
            }
        }
    }

    public VodPlayerBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Argument order follows VodPlayerBinding's constructor, not slot order. The 2 is the
        // count of observed LiveData slots that onFieldChange handles.
        super(_bindingComponent, _root, 2, (FrameLayout) bindings[12], (ImageView) bindings[3], (AdCountdownView) bindings[26], (TextView) bindings[4],
                (AppCompatImageView) bindings[9], (ImageView) bindings[5], (VODCastView) bindings[16], (ImageView) bindings[7],
                (HXRelativeLayout) bindings[22], (CornerAdView) bindings[13], (ConstraintLayout) bindings[0], (HXPlayerErrorView) bindings[11],
                (ImageView) bindings[2], (VODFreeWatchView) bindings[14], (ProgressBar) bindings[24], (VODLoginToastView) bindings[19],
                (VODOuterUrlView) bindings[10], (TextView) bindings[15], (SubtitleView) bindings[8], (HXTextureView) bindings[1],
                (VODToastView) bindings[25], (Toolbar) bindings[20], (LinearLayout) bindings[21], (TextView) bindings[6], (VODViewLand) bindings[17],
                (VODMenuView) bindings[23], (VODViewPort) bindings[18]);
        // setTag(null) clears the binding tags that mapBindings used to find these eight views in
        // slots 0 to 7.
        this.coverImage.setTag(null);
        this.currentTimeText.setTag(null);
        this.nextButton.setTag(null);
        this.lockIcon.setTag(null);
        this.bottomControls.setTag(null);
        this.posterImage.setTag(null);
        this.mediaTextureView.setTag(null);
        this.durationText.setTag(null);
        setRootTag(_root);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback3 = new PositionClickListener(this, 3);
        // Runs last, so the first executeBindings finds every view and listener field assigned; it
        // sets dirty bit 0x10.
        invalidateAll();
    }
}
