/*
 * Binds a series detail layout to a DetailViewModel. Five LiveData values (title, series detail,
 * subtitle, max count and cover URL) are observed through registration slots 0 to 4 and passed in
 * one call to DetailBindingAdapter.bindSeriesInfo with the ad view, and the titleText view gets a
 * click callback that fires the StateTrigger listener. Dirty bits 0x1 to 0x10 track those five
 * values, 0x20 the view model, 0x40 the listener and 0x80 a full invalidation. Setters and
 * LiveData changes only set bits and request a rebind; executeBindings later reads the bits,
 * refreshes the observer registrations and pushes the current values to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;

import com.drabevel.common.bean.SeriesBean;
import com.drabevel.common.bean.SeriesDetailBean;

public class SeriesDetailBindingImpl extends ForYouBinding  implements PositionClickListener.Callback {

    /**
     * Slots 3 to 8 are found by id; slots 1 and 2, the ad view and the title text, are absent from
     * this map and found by tag during mapping, and slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.descLayout, 3);
        sViewsWithIds.put(R.id.tagLine, 4);
        sViewsWithIds.put(R.id.synopsis, 5);
        sViewsWithIds.put(R.id.episodesDetail, 6);
        sViewsWithIds.put(R.id.recyclerview, 7);
        sViewsWithIds.put(R.id.notify, 8);
    }
    /**
     * The root ConstraintLayout from bindings[0]; it is not passed to the superclass and lives
     * only in this class.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sectionDetail;
    @NonNull
    public final android.view.View.OnClickListener mCallback0;

    public SeriesDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 entries: the root at index 0 plus eight child views at indices 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public SeriesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 reserves one observer slot for each LiveData read in
        // executeBindings, matching ids 0 to 4 in onFieldChange. Views are passed in the
        // superclass's parameter order, not index order; for example, the ForYouView at index 8
        // comes first.
        super(bindingComponent, root, 5
            , (com.drabevel.module_detail.detail.ForYouView) bindings[8]
            , (com.drabevel.lib_ad.image.view.CommonAdView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.drabevel.common.widget.HXScrollView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.drabevel.module_detail.detail.DetailTitleView) bindings[4]
            );
        // Clears the tags that identified the ad view, the title text and the root during mapping;
        // the id-mapped views had no such tags to clear.
        this.adView.setTag(null);
        this.titleText.setTag(null);
        this.sectionDetail = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.sectionDetail.setTag(null);
        setRootTag(root);
        // Id 1 is the only callback id here, so onItemClick does not branch on sourceId.
        mCallback0 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set; because 0x80 & 0xbf is nonzero, the next pass rereads every
                // LiveData value and also attaches the title click callback.
                mDirtyFlags = 0x80L;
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
            setViewModel((app.detail.viewmodel.DetailViewModel) variable);
        }
        else if (BR.mediaListener == variableId) {
            setMediaListener((app.episode.ui.EpisodeListVarietyTemplate.StateTrigger) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.detail.viewmodel.DetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 makes the next pass fetch the LiveData objects from the new model and move
            // the observer registrations to them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setMediaListener(@Nullable app.episode.ui.EpisodeListVarietyTemplate.StateTrigger MediaListener) {
        this.forYouHandler = MediaListener;
        synchronized(this) {
            // With only this bit pending, 0x40 & 0xbf is 0, so executeBindings rebinds nothing;
            // onItemClick picks up the new listener directly.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.mediaListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 title, 1 series detail,
        // 2 subtitle, 3 max count, 4 cover URL; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((app.state.ObservableValue<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmSeriesDetail((app.state.ObservableValue<SeriesDetailBean>) object, fieldId);
            case 2 :
                return onChangeVmSubtitle((app.state.ObservableValue<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmMaxCount((app.state.ObservableValue<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmCoverUrl((app.state.ObservableValue<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(app.state.ObservableValue<java.lang.String> VmTitle, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1 and returns true, which makes the
        // framework schedule a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The remaining handlers follow the same rule, each setting the bit for its slot: 0x2, 0x4,
     * 0x8 and 0x10 for slots 1 to 4.
     */
    private boolean onChangeVmSeriesDetail(app.state.ObservableValue<SeriesDetailBean> VmSeriesDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubtitle(app.state.ObservableValue<java.lang.String> VmSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaxCount(app.state.ObservableValue<java.lang.Integer> VmMaxCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCoverUrl(app.state.ObservableValue<java.lang.String> VmCoverUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a change made during the pass sets
        // new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of null and 0 mean that a missing view model or an unset LiveData reaches the
        // adapter as null strings and a count of 0.
        androidx.lifecycle.LiveData<java.lang.String> vmTitle = null;
        int vmMaxCountValue = 0;
        SeriesDetailBean vmSeriesDetailGetValue = null;
        java.lang.String vmSubtitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmCoverUrl = null;
        java.lang.String vmTitleGetValue = null;
        androidx.lifecycle.LiveData<SeriesDetailBean> vmSeriesDetail = null;
        app.detail.viewmodel.DetailViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> vmSubtitle = null;
        java.lang.Integer VmMaxCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmMaxCount = null;
        java.lang.String vmCoverUrlGetValue = null;
        SeriesBean vmSeriesDetailSeries = null;
        java.lang.String vmSeriesDetailSeriesName = null;

        // 0xbf is every bit except 0x40, so any LiveData, view-model or full-invalidation change
        // enters this block, while a listener-only change skips it.
        if ((dirtyFlags & 0xbfL) != 0) {


            if (viewModel != null) {
                // read vm.title
                vmTitle = viewModel.getTitle();
                // read vm.seriesDetail
                vmSeriesDetail = viewModel.getSeriesDetail();
                // read vm.subtitle
                vmSubtitle = viewModel.getSubtitle();
                // read vm.maxCount
                vmMaxCount = viewModel.getMaxCount();
                // read vm.coverUrl
                vmCoverUrl = viewModel.getCoverUrl();
            }
            // Registering each LiveData in its slot, or null when there is no model, moves the
            // observer to the current object and drops the old one, so later value changes arrive
            // through onFieldChange.
            updateLiveDataRegistration(0, vmTitle);
            updateLiveDataRegistration(1, vmSeriesDetail);
            updateLiveDataRegistration(2, vmSubtitle);
            updateLiveDataRegistration(3, vmMaxCount);
            updateLiveDataRegistration(4, vmCoverUrl);


            if (vmTitle != null) {
                // read vm.title.getValue()
                vmTitleGetValue = vmTitle.getValue();
            }
            if (vmSeriesDetail != null) {
                // read vm.seriesDetail.getValue()
                vmSeriesDetailGetValue = vmSeriesDetail.getValue();
            }
            if (vmSubtitle != null) {
                // read vm.subtitle.getValue()
                vmSubtitleGetValue = vmSubtitle.getValue();
            }
            if (vmMaxCount != null) {
                // read vm.maxCount.getValue()
                VmMaxCountGetValue = vmMaxCount.getValue();
            }
            if (vmCoverUrl != null) {
                // read vm.coverUrl.getValue()
                vmCoverUrlGetValue = vmCoverUrl.getValue();
            }
            // The name is reached through two nullable steps, and stays null if either the detail
            // value or its series is null; safeUnbox below turns a null max count into 0.
            if (vmSeriesDetailGetValue != null) {
                // read vm.seriesDetail.getValue().getSeries()
                vmSeriesDetailSeries = vmSeriesDetailGetValue.getMSeries();
            }


            // read safeUnbox(vm.maxCount.getValue())
            vmMaxCountValue = ViewDataBinding.safeUnbox(VmMaxCountGetValue);
            if (vmSeriesDetailSeries != null) {
                // read vm.seriesDetail.getValue().getSeries().getName()
                vmSeriesDetailSeriesName = vmSeriesDetailSeries.getMName();
            }
        }
        // Same mask as above: all five values go to bindSeriesInfo together, so a change to any
        // single one re-pushes them all.
        if ((dirtyFlags & 0xbfL) != 0) {
            app.detail.page.DetailBindingAdapter.bindSeriesInfo(this.adView, vmMaxCountValue, vmSubtitleGetValue, vmTitleGetValue, vmCoverUrlGetValue,
                vmSeriesDetailSeriesName);
        }
        // Only a full invalidation attaches the callback; later passes neither remove nor replace
        // it.
        if ((dirtyFlags & 0x80L) != 0) {
            this.titleText.setOnClickListener(mCallback0);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mediaListener
        app.episode.ui.EpisodeListVarietyTemplate.StateTrigger mediaListener = this.forYouHandler;
        // mediaListener != null
        boolean mediaListenerJavaLangObjectNull = false;



        // The field is read once into a local, so clearing it concurrently cannot produce a
        // NullPointerException; with no listener set the click does nothing.
        mediaListenerJavaLangObjectNull = (mediaListener) != (null);
        if (mediaListenerJavaLangObjectNull) {


            mediaListener.triggerFlag();
        }
    }
    // dirty flags of pending bindings
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
