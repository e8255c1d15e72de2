/*
 * Binds a detail layout in which five LiveData values from the DetailViewModel (cover, series,
 * video URL, max count, language code) feed one bindSeriesInfo call on the ad view, and a click on
 * titleText reaches the handler's onRetryClicked through onItemClick. Setters and LiveData change
 * callbacks OR bits into dirtyFlags and request a rebind; executeBindings later takes and clears
 * those bits and redoes only the work they mark. Bits 0x1 to 0x10 are the five LiveData slots,
 * 0x20 the view model, 0x40 the handler and 0x80 a full rebind, and every access to dirtyFlags
 * holds the lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;
import app.episode.ui.EpisodeListDramaFragment;
import app.state.ObservableValue;

import com.drabevel.common.bean.SeriesBean;
import com.drabevel.common.bean.SeriesDetailBean;
import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.module_detail.detail.DetailTitleView;
import com.drabevel.module_detail.detail.ForYouView;

import app.detail.page.DetailBindingAdapter;
import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;

public class DetailContentBinding2 extends DetailBinding implements PositionClickListener.Callback {

    public final View.OnClickListener mCallback36;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.detailTitleView, 3);

        viewIds.put(R.id.detailHeaderText, 4);

        viewIds.put(R.id.detailSubheaderText, 5);

        viewIds.put(R.id.detailRecyclerView, 6);

        viewIds.put(R.id.forYouView, 7);

    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public DetailContentBinding2(DataBindingComponent bindingComponent, View root) {

        // Array size 8 gives slots 0 to 7: the root layout at 0, the CommonAdView at 1, a TextView
        // at 2, and the five views listed in viewIds at 3 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));

    }

    public DetailContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 5 is the number of observable slots, matching the local field ids 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5

                , (CommonAdView) bindings[1]

                , (TextView) bindings[2]

                , (ForYouView) bindings[7]

                , (TextView) bindings[5]

                , (RecyclerView) bindings[6]

                , (TextView) bindings[4]

                , (DetailTitleView) bindings[3]

        );

        this.adView.setTag(null);

        this.titleText.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);

        this.mCallback36 = new PositionClickListener(this, 1);

        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // Assignment, not OR, so 0x80 replaces pending bits; that loses nothing, because 0x80
            // & 0xbf is nonzero, so the ad view is fully rebound, and 0x80 also reattaches the
            // click listener.
            dirtyFlags = 0x80L;

        }

        requestRebind();

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        // Any variableId other than the view model or presenter ids returns false and changes
        // neither field.
        boolean variableSet = true;

        if (BR.viewModel == variableId) {

            setViewModel((DetailViewModel) variable);

        } else if (BR.presenter == variableId) {

            setHandler((EpisodeListDramaFragment.ClearFlagHandler) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    /**
     * Bit 0x40 lies outside the 0xbf mask used in executeBindings, so a handler change alone
     * updates no view; onItemClick reads playerState when the click happens.
     */
    public void setHandler(EpisodeListDramaFragment.ClearFlagHandler Handler) {

        this.playerState = Handler;

        synchronized (this) {

            dirtyFlags |= 0x40L;

        }

        notifyPropertyChanged(BR.presenter);

        super.requestRebind();

    }

    /**
     * Bit 0x20 lies inside the 0xbf mask, so the next pass re-reads and re-registers all five
     * LiveData values from the new view model.
     */
    public void setViewModel(DetailViewModel ViewModel) {

        this.viewModel = ViewModel;

        synchronized (this) {

            dirtyFlags |= 0x20L;

        }

        notifyPropertyChanged(BR.viewModel);

        super.requestRebind();

    }

    @Override

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // The id is the slot given to updateLiveDataRegistration: 0 cover (bit 0x1), 1 series
        // (0x2), 2 video URL (0x4), 3 max count (0x8), 4 language code (0x10); any other id
        // returns false.
        switch (localFieldId) {

            case 0:

                return onChangeCover((ObservableValue<String>) object, fieldId);

            case 1:

                return onChangeSeries((ObservableValue<SeriesDetailBean>) object, fieldId);

            case 2:

                return onChangeVideoUrl((ObservableValue<String>) object, fieldId);

            case 3:

                return onChangeMaxCount((ObservableValue<Integer>) object, fieldId);

            case 4:

                return onChangeLanguageCode((ObservableValue<String>) object, fieldId);

        }

        return false;

    }

    private boolean onChangeCover(ObservableValue<String> object, int fieldId) {

        // Only the all-fields change id marks the bit and returns true; any other fieldId leaves
        // the flags alone and returns false, the same rule as the four handlers below.
        if (fieldId == BR.all) {

            synchronized (this) {

                dirtyFlags |= 0x1L;

            }

            return true;

        }

        return false;

    }

    private boolean onChangeLanguageCode(ObservableValue<String> object, int fieldId) {

        if (fieldId == BR.all) {

            synchronized (this) {

                dirtyFlags |= 0x10L;

            }

            return true;

        }

        return false;

    }

    private boolean onChangeVideoUrl(ObservableValue<String> object, int fieldId) {

        if (fieldId == BR.all) {

            synchronized (this) {

                dirtyFlags |= 0x4L;

            }

            return true;

        }

        return false;

    }

    private boolean onChangeSeries(ObservableValue<SeriesDetailBean> object, int fieldId) {

        if (fieldId == BR.all) {

            synchronized (this) {

                dirtyFlags |= 0x2L;

            }

            return true;

        }

        return false;

    }

    private boolean onChangeMaxCount(ObservableValue<Integer> object, int fieldId) {

        if (fieldId == BR.all) {

            synchronized (this) {

                dirtyFlags |= 0x8L;

            }

            return true;

        }

        return false;

    }

    @Override

    public void executeBindings() {

        long dirtyFlags = 0;

        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        DetailViewModel viewModel = this.viewModel;

        // 0xbf is every bit from 0x1 to 0x80 except 0x40: setHandler alone gives 0x40 & 0xbf = 0
        // and skips the ad view, while setViewModel gives 0x20 & 0xbf = 0x20 and rebinds it.
        long dirtyFlagsforAdView = dirtyFlags & 0xbfL;

        int videoCountfinalInt3;

        String videoUrlfinalString7;

        String videoCoverfinalString6;

        String languageCodefinalString4;

        String videoSeriesSeriesName;

        if ((dirtyFlagsforAdView) != 0) {

            LiveData videoCoverFlag1;

            LiveData videoSeriesFlag0;

            LiveData videoUrlFlag4;

            LiveData maxCountFlag6;

            LiveData languageCodeFlag5;

            // With no view model all five sources are null, which clears the registrations in
            // slots 0 to 4 and yields null strings and a count of 0.
            if (viewModel != null) {

                videoCoverFlag1 = viewModel.getCover();

                videoSeriesFlag0 = viewModel.getSeries();

                videoUrlFlag4 = viewModel.getVideoUrl();

                maxCountFlag6 = viewModel.getMaxCount();

                languageCodeFlag5 = viewModel.getLanguageCode();

            } else {

                languageCodeFlag5 = null;

                videoCoverFlag1 = null;

                videoSeriesFlag0 = null;

                videoUrlFlag4 = null;

                maxCountFlag6 = null;

            }

            updateLiveDataRegistration(0, videoCoverFlag1);

            updateLiveDataRegistration(1, videoSeriesFlag0);

            updateLiveDataRegistration(2, videoUrlFlag4);

            updateLiveDataRegistration(3, maxCountFlag6);

            updateLiveDataRegistration(4, languageCodeFlag5);

            videoCoverfinalString6 = (videoCoverFlag1 != null) ? (String) videoCoverFlag1.getValue() : null;

            SeriesDetailBean videoSeriesObj0 = (videoSeriesFlag0 != null) ? (SeriesDetailBean) videoSeriesFlag0.getValue() : null;

            videoUrlfinalString7 = (videoUrlFlag4 != null) ? (String) videoUrlFlag4.getValue() : null;

            Integer maxCountfinalObject8 = (maxCountFlag6 != null) ? (Integer) maxCountFlag6.getValue() : null;

            languageCodefinalString4 = (languageCodeFlag5 != null) ? (String) languageCodeFlag5.getValue() : null;

            // The series name is reached in two null-checked steps, so a missing series or missing
            // inner series gives a null name.
            SeriesBean videoSeriesSeries = (videoSeriesObj0 != null) ? videoSeriesObj0.getMSeries() : null;

            // safeUnbox turns a null Integer into 0, so an unset max count is passed as 0.
            videoCountfinalInt3 = ViewDataBinding.safeUnbox(maxCountfinalObject8);

            videoSeriesSeriesName = (videoSeriesSeries != null) ? videoSeriesSeries.getMName() : null;

        } else {

            videoCountfinalInt3 = 0;

            videoUrlfinalString7 = null;

            videoCoverfinalString6 = null;

            languageCodefinalString4 = null;

            videoSeriesSeriesName = null;

        }

        if ((dirtyFlagsforAdView) != 0) {

            DetailBindingAdapter.bindSeriesInfo(this.adView

                    , videoCountfinalInt3

                    , videoUrlfinalString7

                    , videoCoverfinalString6

                    , languageCodefinalString4

                    , videoSeriesSeriesName

            );

        }

        // Only a full rebind sets 0x80, so the listener is attached after construction or
        // invalidateAll and is not reset by data changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.titleText.setOnClickListener(this.mCallback36);
        }

    }

    @Override

    public final void onItemClick(int sourceId, View callbackArg_0) {

        // playerState is read once into a local so the check and the call use the same reference;
        // with a null handler the click does nothing.
        EpisodeListDramaFragment.ClearFlagHandler playerState = this.playerState;

        boolean playerStateJavaLangObjectNull = false;

        playerStateJavaLangObjectNull = (playerState) != (null);

        if (playerStateJavaLangObjectNull) {

            playerState.onRetryClicked();

        }

    }

}
