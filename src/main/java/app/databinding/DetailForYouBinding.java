/*
 * Feeds series information from a DetailViewModel into the ad view through
 * DetailBindingAdapter.bindSeriesInfo. The view model's title, description, detail, subtitle and
 * index LiveData are observed as local slots 0 to 4. Each of these sets its own bit in dirtyFlags:
 * a change reported for one of those slots, a new view model, or invalidateAll. The last two also
 * request a rebind. executeBindings then takes and clears the flags under the instance lock,
 * re-registers the five LiveData, reads their current values and passes them all to the adapter in
 * one call.
 */
package app.databinding;

import app.detail.BR;

import com.drabevel.phone.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

@SuppressWarnings("unchecked")
public class DetailForYouBinding extends ForYouDetailBinding {

    /**
     * Gives the title and for-you views their slots in the array that mapBindings returns. Slots 0
     * and 1 hold the root layout and the ad view, and the array size of 4 passed below covers
     * slots 0 to 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.detailTitleView, 2);
        viewIdMap.put(R.id.forYouView, 3);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * One bit per input: 0x1 title, 0x2 description, 0x4 detail, 0x8 subtitle, 0x10 index, 0x20
     * view model, 0x40 full invalidation. Starting at -1 sets every bit, so hasPendingBindings
     * reports true until the first pass clears it.
     */
    public long dirtyFlags = -1L;

    public DetailForYouBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    public DetailForYouBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // The count 5 handed to the superclass matches the five LiveData slots, 0 to 4, used by
        // onFieldChange and executeBindings. Views are taken from the mapped array by slot: 3 is
        // the for-you view, 1 the ad view and 2 the title view.
        super(bindingComponent, root, 5
                , (com.drabevel.module_detail.detail.ForYouView) bindingComponents[3]
                , (com.drabevel.lib_ad.image.view.CommonAdView) bindingComponents[1]
                , (com.drabevel.module_detail.detail.DetailTitleView) bindingComponents[2]
        );
        // The tags of the ad view and root are nulled after mapping. invalidateAll comes last,
        // once every field is assigned, so the first pass sees a complete object.
        this.adView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of dirtyFlags takes, so a bit set on another
        // thread is seen.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. 0x40 alone falls inside the 0x7f mask
            // that executeBindings tests, so it forces a full re-read of every value.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model variable is accepted; any other id returns false and nothing is
        // stored.
        if (BR.getViewModel == variableId) {
            setViewModel((app.detail.viewmodel.DetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored before bit 0x20 is set, so the rebind requested here reads the new
     * model. Its LiveData replace the old ones when executeBindings re-registers slots 0 to 4.
     */
    public void setViewModel(app.detail.viewmodel.DetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.getViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 title, 1 description, 2
        // detail, 3 subtitle, 4 index. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((app.state.ObservableValue<java.lang.String>) object, fieldId);
            case 1:
                return onChangeDescription((app.state.ObservableValue<java.lang.String>) object, fieldId);
            case 2:
                return onChangeDetail((app.state.ObservableValue<com.drabevel.common.bean.SeriesDetailBean>) object, fieldId);
            case 3:
                return onChangeSubtitle((app.state.ObservableValue<java.lang.String>) object, fieldId);
            case 4:
                return onChangeIndex((app.state.ObservableValue<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(app.state.ObservableValue<java.lang.String> ViewModelTitle, int fieldId) {
        // A change counts only when fieldId equals BR.getLifecycleOwner; then bit 0x1 is set and
        // true is returned. Any other fieldId leaves the flags alone. The four handlers below
        // follow the same rule with bits 0x2 to 0x10.
        if (fieldId == BR.getLifecycleOwner) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(app.state.ObservableValue<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == BR.getLifecycleOwner) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetail(app.state.ObservableValue<com.drabevel.common.bean.SeriesDetailBean> ViewModelDetail, int fieldId) {
        if (fieldId == BR.getLifecycleOwner) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(app.state.ObservableValue<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR.getLifecycleOwner) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndex(app.state.ObservableValue<java.lang.Integer> ViewModelIndex, int fieldId) {
        if (fieldId == BR.getLifecycleOwner) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The shared flags are copied and zeroed inside the lock, so a bit set while this pass
        // runs survives and leads to another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        LiveData viewModelIndex = null;
        com.drabevel.common.bean.SeriesBean detailSeries = null;
        LiveData viewModelDetail = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIndexGet = 0;
        app.detail.viewmodel.DetailViewModel viewModel = this.mViewModel;
        com.drabevel.common.bean.SeriesDetailBean detailGet = null;
        LiveData viewModelSubtitle = null;
        java.lang.String viewModelDescriptionGet = null;
        LiveData viewModelDescription = null;
        LiveData viewModelTitle = null;
        java.lang.String seriesName = null;
        java.lang.String viewModelSubtitleGet1 = null;

        // Any of the seven bits triggers the same full read; no single input is refreshed on its
        // own.
        if ((dirtyFlags & 0x7fL) != 0) {



                // With a null view model all five LiveData stay null, which clears their
                // registrations below. The adapter still runs, receiving null strings, index 0 and
                // a null name.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.detail
                    viewModelDetail = viewModel.getDetail();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.index
                    viewModelIndex = viewModel.getIndex();
                }
                // Each LiveData is registered under the slot number that onFieldChange switches
                // on, so its later changes set the matching dirty bit.
                updateLiveDataRegistration(0, viewModelTitle);
                updateLiveDataRegistration(1, viewModelDescription);
                updateLiveDataRegistration(2, viewModelDetail);
                updateLiveDataRegistration(3, viewModelSubtitle);
                updateLiveDataRegistration(4, viewModelIndex);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGet = (java.lang.String) viewModelTitle.getValue();
                }
                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionGet = (java.lang.String) viewModelDescription.getValue();
                }
                if (viewModelDetail != null) {
                    // read viewModel.detail.getValue()
                    detailGet = (com.drabevel.common.bean.SeriesDetailBean) viewModelDetail.getValue();
                }
                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGet1 = (java.lang.String) viewModelSubtitle.getValue();
                }
                // The index is unboxed with safeUnbox, so a null LiveData or a null value becomes
                // 0. For example, an index LiveData holding null passes 0 to the adapter.
                java.lang.Integer viewModelIndexGet = null;
                if (viewModelIndex != null) {
                    // read viewModel.index.getValue()
                    viewModelIndexGet = (java.lang.Integer) viewModelIndex.getValue();
                }


                // seriesName is reached through detail, then its series, then the name; a null at
                // either step leaves it null.
                if (detailGet != null) {
                    // read viewModel.detail.getValue().getSeries()
                    detailSeries = detailGet.getMSeries();
                }

                // read safeUnbox(viewModel.index.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIndexGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIndexGet);
                if (detailSeries != null) {
                    // read viewModel.detail.getValue().getSeries().getName()
                    seriesName = detailSeries.getMName();
                }


        }
        // batch finished
        if ((dirtyFlags & 0x7fL) != 0) {

            // All five values go to the adapter in one call whenever any bit was set. A change to
            // the title alone therefore also re-sends the subtitle, description, index and name.
            app.detail.page.DetailBindingAdapter.bindSeriesInfo(this.adView
                    , androidxDatabindingViewDataBindingSafeUnboxViewModelIndexGet
                    , viewModelSubtitleGet1
                    , viewModelTitleGet
                    , viewModelDescriptionGet
                    , seriesName);
        }
    }
}
