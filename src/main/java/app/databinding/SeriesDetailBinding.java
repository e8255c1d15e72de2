/*
 * Binds the series detail page: it observes five LiveData values of the detail view model, passes
 * their current values to DetailBindingAdapter.bindSeriesInfo on the ad view, and routes a click
 * on the duration view to the mark-seen handler. Setters and onFieldChange OR bits into dirtyFlags
 * under the object lock, and requestRebind lets the framework call executeBindings later.
 * executeBindings takes a snapshot of the flags and clears them before reading the view model.
 * Bits 0x1 to 0x10 stand for the five observed slots, 0x20 for the view model, 0x40 for the
 * listener and 0x80 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.page.DetailBindingAdapter;
import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;
import app.detail.viewmodel.DetailViewModel;
import app.episode.ui.EpisodeListTemplate;
import app.state.ObservableValue;
import com.drabevel.common.bean.SeriesBean;
import com.drabevel.common.bean.SeriesDetailBean;
import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.module_detail.detail.DetailTitleView;
import com.drabevel.module_detail.detail.ForYouView;

public class SeriesDetailBinding extends DetailPageBinding implements PositionClickListener.Callback {
    public final View.OnClickListener clickListener;

    /**
     * Indexes 3 to 7 come from view ids; 0 to 2 (the root info layout, the ad view and the
     * duration view) come from their binding tags.
     */
    public static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    static {
        viewIdsByIndex.put(R.id.detailTitleView, 3);
        viewIdsByIndex.put(R.id.subtitleView, 4);
        viewIdsByIndex.put(R.id.titleView, 5);
        viewIdsByIndex.put(R.id.episodeList, 6);
        viewIdsByIndex.put(R.id.forYouView, 7);
    }

    public final ConstraintLayout infoLayout;

    public SeriesDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdsByIndex));
    }

    public SeriesDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observer slots, matching the registration indexes 0 to 4 used in
        // executeBindings.
        super(bindingComponent, root, 5, (CommonAdView) bindings[1], (ForYouView) bindings[7], (TextView) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (DetailTitleView) bindings[3]);
        adView.setTag(null);
        durationView.setTag(null);
        // Stored in this subclass because the parent has no field for the root layout.
        infoLayout = (ConstraintLayout) bindings[0];
        infoLayout.setTag(null);
        setRootTag(root);
        // Id 1 is the only callback id created here, so onItemClick does not check it.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the only bit that makes executeBindings attach the duration click listener,
            // and it also passes the 0xbf mask, so the first bind does both jobs.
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        } else if (BR.listener == variableId) {
            setListener((EpisodeListTemplate.MarkSeenHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(EpisodeListTemplate.MarkSeenHandler listener) {
        this.listener = listener;
        synchronized (this) {
            // 0x40 lies outside the 0xbf mask, so a new listener does not re-run bindSeriesInfo;
            // the click handler reads the field when clicked instead.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(DetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 lies inside the 0xbf mask, so a new view model makes executeBindings fetch and
            // re-register all five LiveData values.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onChangeTitle(ObservableValue<String> Title, int fieldId) {
        // BR.all means the whole value changed; any other field id leaves the flags as they are
        // and returns false.
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableValue<String> Subtitle, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEpisodeName(ObservableValue<String> EpisodeName, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a change to the whole value (BR.all) marks the field dirty;
     * property-level ids return false.
     */
    public final boolean onChangeEpisodeCount(ObservableValue<Integer> EpisodeCount, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSeries(ObservableValue<SeriesDetailBean> Series, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slot numbers given to updateLiveDataRegistration (0 summary, 1
        // series detail, 2 video URL, 3 max count, 4 language code), and each case sets bit 1 <<
        // id; for example, id 3 sets 0x8. Unknown ids fall through and return false.
        switch (localFieldId) {
            case 0: {
                return onChangeTitle((ObservableValue<String>) object, fieldId);
            }
            case 1: {
                return onChangeSeries((ObservableValue<SeriesDetailBean>) object, fieldId);
            }
            case 2: {
                return onChangeSubtitle((ObservableValue<String>) object, fieldId);
            }
            case 3: {
                return onChangeEpisodeCount((ObservableValue<Integer>) object, fieldId);
            }
            case 4: {
                return onChangeEpisodeName((ObservableValue<String>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this bind
            // sets fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if setViewModel runs in the
        // meantime.
        DetailViewModel viewModel = this.viewModel;

        int maxCount = 0;
        java.lang.String videoUrl = null;
        java.lang.String lang = null;
        SeriesBean seriesBeanGetSeries = null;
        LiveData<java.lang.String> SummaryViewModelSummary = null;
        SeriesDetailBean seriesDetail = null;
        java.lang.String summaryValue = null;
        LiveData<com.drabevel.common.bean.SeriesDetailBean> SeriesDetailViewModelSeriesDetail = null;
        LiveData<java.lang.String> MediaVodViewModelVideoUrl = null;
        LiveData<java.lang.Integer> MediaVodViewModelMaxCount = null;
        java.lang.String valueForVideoUrl = null;
        java.lang.Integer maxCountValue = null;
        LiveData<java.lang.String> MediaVodViewModelLang = null;
        java.lang.String seriesBeanName = null;

        // 0xbf covers every bit except 0x40. Flags of 0x40 give 0x40 & 0xbf = 0 and skip this
        // block, while 0x08 from a max-count change runs it.
        if ((dirtyFlags & 0xbf) != 0) {

            // With a null view model all five LiveData references stay null, and registering null
            // for a slot drops that slot's earlier observer.
            if (viewModel != null) {
                SummaryViewModelSummary = viewModel.getSummary();
                SeriesDetailViewModelSeriesDetail = viewModel.getSeriesDetail();
                MediaVodViewModelVideoUrl = viewModel.getVideoUrl();
                MediaVodViewModelMaxCount = viewModel.getMaxCount();
                MediaVodViewModelLang = viewModel.getLanguageCode();
            }
            // Observe each live value so that a change triggers a rebind
            updateLiveDataRegistration(0, SummaryViewModelSummary);
            updateLiveDataRegistration(1, SeriesDetailViewModelSeriesDetail);
            updateLiveDataRegistration(2, MediaVodViewModelVideoUrl);
            updateLiveDataRegistration(3, MediaVodViewModelMaxCount);
            updateLiveDataRegistration(4, MediaVodViewModelLang);

            // getValue may still return null when a LiveData holds no value yet, so every
            // dereference below is guarded.
            if (SummaryViewModelSummary != null) {
                summaryValue = SummaryViewModelSummary.getValue();
            }
            if (SeriesDetailViewModelSeriesDetail != null) {
                seriesDetail = SeriesDetailViewModelSeriesDetail.getValue();
            }
            if (MediaVodViewModelVideoUrl != null) {
                valueForVideoUrl = MediaVodViewModelVideoUrl.getValue();
            }
            if (MediaVodViewModelMaxCount != null) {
                maxCountValue = MediaVodViewModelMaxCount.getValue();
            }
            if (MediaVodViewModelLang != null) {
                lang = MediaVodViewModelLang.getValue();
            }

            videoUrl = valueForVideoUrl;

            if (seriesDetail != null) {
                seriesBeanGetSeries = seriesDetail.getMSeries();
            }
            // safeUnbox turns a null Integer into 0, so a missing max count binds as 0 instead of
            // throwing.
            maxCount = ViewDataBinding.safeUnbox(maxCountValue);

            // The name stays null unless both the detail value and its series are present.
            if (seriesBeanGetSeries != null) {
                seriesBeanName = seriesBeanGetSeries.getMName();
            }
        }
        // Same mask as the read block, so bindSeriesInfo runs exactly when the values were just
        // read, nulls and 0 included.
        if ((dirtyFlags & 0xbf) != 0) {
            DetailBindingAdapter.bindSeriesInfo(this.adView, maxCount, videoUrl, summaryValue, lang, seriesBeanName);
        }
        // Only a full invalidation attaches the listener, since the listener object is final.
        if ((dirtyFlags & 0x80) != 0) {
            this.durationView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClick(int _internal_callback_id, View callbackArg_0) {
        // Read once into a local; a click before setListener is ignored.
        EpisodeListTemplate.MarkSeenHandler listener = this.listener;
        if (listener != null) {
            listener.markSeen();
        }
    }
}
