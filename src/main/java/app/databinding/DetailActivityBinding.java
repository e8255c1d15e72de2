/*
 * Binds the detail player layout to a DetailViewModel and a PlayerControls handler. Nine LiveData
 * values from the view model each sit in a local slot from 0 to 8, and a change in one sets that
 * slot's bit in mDirtyFlags. Setting the view model sets 0x200, setting the handler sets 0x400,
 * and a full invalidate sets 0x800. executeBindings swaps the flags out under the lock, re-reads
 * and re-registers only the LiveData groups whose mask bits are set, and then calls the matching
 * binding adapters. Clicks on the VOD view return through onItemClick, which forwards to whatever
 * handler is set at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;
import app.detail.page.DetailActivityBindingAdapter;
import app.detail.page.DetailBindingAdapter;
import app.detail.page.VodBindingAdapter;
import app.detail.viewmodel.DetailViewModel;
import app.state.ObservableValue;

import com.drabevel.common.bean.SeriesBean;
import com.drabevel.common.bean.SeriesDetailBean;
import com.drabevel.module_detail.detail.EpisodeListPopView;
import com.drabevel.module_detail.detail.IntroductionView;
import com.drabevel.module_detail.page.DetailActivity;

public class DetailActivityBinding extends DetailFragmentBinding implements PositionClickListener.Callback {
  /**
   * Slots 6 to 17 come from this id table and slots 0 to 5 are tagged views, giving the 18 slots
   * passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.nav_container, 6);
    sViewsWithIds.put(R.id.nav_arrow, 7);
    sViewsWithIds.put(R.id.title, 8);
    sViewsWithIds.put(R.id.favorite, 9);
    sViewsWithIds.put(R.id.scroll_view, 10);
    sViewsWithIds.put(R.id.recommend_view, 11);
    sViewsWithIds.put(R.id.recycler_layout, 12);
    sViewsWithIds.put(R.id.container, 13);
    sViewsWithIds.put(R.id.divider_start, 14);
    sViewsWithIds.put(R.id.divider_end, 15);
    sViewsWithIds.put(R.id.seek_bar, 16);
    sViewsWithIds.put(R.id.playCommentView, 17);
  }
  // views
  @Nullable
  public final FrameLayout navContainer;
  @NonNull
  public final IntroductionView introductionView;
  @NonNull
  public final EpisodeListPopView episodeListView;
  @Nullable
  public final View.OnClickListener clickListener;

  /**
   * Bit layout: 0x1 title, 0x2 series detail, 0x4 url, 0x8 liked, 0x10 author, 0x20 comment count,
   * 0x40 description, 0x80 loading, 0x100 favorite, 0x200 view model, 0x400 handler, 0x800 full
   * invalidate. invalidateAll in the constructor replaces the starting value of -1.
   */
  public long mDirtyFlags = -1;

  public DetailActivityBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }
  public DetailActivityBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 9 local fields match LiveData slots 0 to 8, which onFieldChange and executeBindings use.
    // The casts hand views to DetailFragmentBinding in its constructor's parameter order.
    super(bindingComponent, root, 9
        , (com.drabevel.module_detail.detail.CommentInputView) bindings[17]
        , (com.drabevel.module_detail.detail.PlayCommentView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ScrollView) bindings[10]
        , (com.drabevel.common.widget.HXErrorView) bindings[11]
        , (com.drabevel.module_detail.detail.LikeShareView) bindings[8]
        , (android.view.View) bindings[9]
        , (com.drabevel.lib_ad.image.view.CommonAdView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.SeekBar) bindings[16]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]
        , (com.drabevel.module_detail.media.HXVODView) bindings[1]
        );
    // Views that were found by tag have those tags cleared once they are mapped.
    this.root.setTag(null);
    this.playerContainer.setTag(null);
    this.vodView.setTag(null);
    // Views in slots 3 to 5 are held by this class rather than by the superclass.
    this.navContainer = (android.widget.FrameLayout) bindings[3];
    this.navContainer.setTag(null);
    this.introductionView = (com.drabevel.module_detail.detail.IntroductionView) bindings[4];
    this.introductionView.setTag(null);
    this.episodeListView = (com.drabevel.module_detail.detail.EpisodeListPopView) bindings[5];
    this.episodeListView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x800, which falls inside every mask in executeBindings. The next pass
        // therefore reads all values and calls every adapter, bindVodView included.
        mDirtyFlags = 2048;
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

  public final boolean onChangeViewModelTitle(final ObservableValue<String> value, final int fieldId) {
    // Only a notification whose field id equals BR.INSTANCE marks the title dirty; any other id
    // returns false and no rebind follows. The eight handlers below follow the same rule, each
    // with its own bit.
    if (fieldId != BR.INSTANCE) {
        return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x1L;
        return true;
    }
  }

  public final boolean onChangeViewModelSeriesDetail(
      final ObservableValue<SeriesDetailBean> value,
      final int fieldId) {
    if (fieldId != BR.INSTANCE) {
        return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x2L;
        return true;
    }
  }

  public final boolean onChangeViewModelUrl(final ObservableValue<String> value, final int fieldId) {
    if (fieldId != BR.INSTANCE) {
        return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x4L;
        return true;
    }
  }

  public final boolean onChangeViewModelLiked(final ObservableValue<Boolean> value,
      final int fieldId) {
    if (fieldId != BR.INSTANCE) {
        return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x8L;
        return true;
    }
  }

  public final boolean onChangeViewModelAuthor(final ObservableValue<String> value,
      final int fieldId) {
    if (fieldId != BR.INSTANCE) {
        return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x10L;
        return true;
    }
  }

  public final boolean onChangeCommentCount(final ObservableValue<Integer> value,
      final int fieldId) {
    if (fieldId != BR.INSTANCE) {
        return false;
    }
    synchronized(this) {
      // The comment-count bit 0x20 is part of the 0xa73 detail mask, so a new count re-runs
      // bindDetail with all five detail values.
      mDirtyFlags |= 0x20L;
        return true;
    }
  }

  public final boolean onChangeViewModelDescription(final ObservableValue<String> value,
      final int fieldId) {
    if (fieldId != BR.INSTANCE) {
        return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x40L;
        return true;
    }
  }

  public final boolean onChangeViewModelLoading(final ObservableValue<Boolean> value,
      final int fieldId) {
    if (fieldId != BR.INSTANCE) {
        return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x80L;
        return true;
    }
  }

  public final boolean onChangeViewModelFavorite(final ObservableValue<Boolean> value,
      final int fieldId) {
    if (fieldId != BR.INSTANCE) {
        return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x100L;
        return true;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown variable id returns false, telling the caller the variable does not belong to
    // this layout.
    if (BR.viewModel == variableId) {
      setViewModel((DetailViewModel) variable);
    }
    else if (BR.handler == variableId) {
      setActivityHandler((DetailActivity.PlayerControls) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Each case index is the slot number passed to updateLiveDataRegistration, so a slot must call
    // the handler for that same LiveData. Unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((ObservableValue<String>) object, fieldId);
      case 1 :
        return onChangeViewModelSeriesDetail((ObservableValue<SeriesDetailBean>) object, fieldId);
      case 2 :
        return onChangeViewModelUrl((ObservableValue<String>) object, fieldId);
      case 3 :
        return onChangeViewModelLiked((ObservableValue<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelAuthor((ObservableValue<String>) object, fieldId);
      case 5 :
        return onChangeCommentCount((ObservableValue<Integer>) object, fieldId);
      case 6 :
        return onChangeViewModelDescription((ObservableValue<String>) object, fieldId);
      case 7 :
        return onChangeViewModelLoading((ObservableValue<Boolean>) object, fieldId);
      case 8 :
        return onChangeViewModelFavorite((ObservableValue<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared in one locked step. A change that arrives during the pass
    // sets fresh bits and leads to another rebind instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    DetailViewModel viewModel = this.viewModel;
    String viewModelAuthorValue;
    String viewModelDescriptionValue;
    boolean viewModelLoadingValue;
    boolean viewModelFavoriteValue;
    String viewModelTitleValue;
    int viewModelCommentCountValue;
    String viewModelUrlValue;
    boolean viewModelLikedValue;
    String seriesSeason;

    // 0xbff covers every bit except the handler bit 0x400. When only the handler changed, no value
    // is read and no adapter is called, because onItemClick reads the handler when the click
    // happens.
    if ((dirtyFlags & 0xbffL) != 0) {
        // 0xa73 groups title, series detail, author, comment count and description with the
        // view-model and invalidate bits, because bindDetail takes all five values. For example, a
        // change to the author alone (0x10) still re-reads and re-registers all five.
        if ((dirtyFlags & 0xa73L) != 0) {
            LiveData viewModelTitle;
            LiveData viewModelSeriesDetail;
            LiveData viewModelAuthor;
            LiveData viewModelCommentCount;
            LiveData viewModelDescription;
            // With a null view model every LiveData is null. The registrations below then drop any
            // existing observers, and the values fall back to null or 0.
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                viewModelSeriesDetail = viewModel.getSeriesDetail();
                viewModelAuthor = viewModel.getAuthor();
                viewModelCommentCount = viewModel.getCommentCount();
                viewModelDescription = viewModel.getDescription();
            } else {
                viewModelSeriesDetail = null;
                viewModelTitle = null;
                viewModelAuthor = null;
                viewModelCommentCount = null;
                viewModelDescription = null;
            }
            // Registering points each slot at the current LiveData, so replacing the view model
            // stops updates from the old one.
            updateLiveDataRegistration(0, viewModelTitle);
            updateLiveDataRegistration(1, viewModelSeriesDetail);
            updateLiveDataRegistration(4, viewModelAuthor);
            updateLiveDataRegistration(5, viewModelCommentCount);
            updateLiveDataRegistration(6, viewModelDescription);
            viewModelTitleValue = viewModelTitle != null ? (String) viewModelTitle.getValue() : null;
            SeriesDetailBean seriesDetail = viewModelSeriesDetail != null
                ? (SeriesDetailBean) viewModelSeriesDetail.getValue() : null;
            viewModelAuthorValue = viewModelAuthor != null ? (String) viewModelAuthor.getValue() : null;
            Integer commentCount = viewModelCommentCount != null
                ? (Integer) viewModelCommentCount.getValue() : null;
            viewModelDescriptionValue = viewModelDescription != null
                ? (String) viewModelDescription.getValue() : null;
            SeriesBean series = seriesDetail != null ? seriesDetail.getMSeries() : null;
            // safeUnbox turns a missing count into 0, so bindDetail always receives a primitive
            // int.
            viewModelCommentCountValue = ViewDataBinding.safeUnbox(commentCount);
            // The season text is the series sub-name. It is null when the view model, the detail,
            // or its series is missing.
            seriesSeason = series != null ? series.getMSubName() : null;
        } else {
            // These defaults never reach an adapter, because bindDetail runs under the same 0xa73
            // mask.
            viewModelCommentCountValue = 0;
            seriesSeason = null;
            viewModelTitleValue = null;
            viewModelAuthorValue = null;
            viewModelDescriptionValue = null;
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            LiveData viewModelUrl = viewModel != null ? viewModel.getUrl() : null;
            updateLiveDataRegistration(2, viewModelUrl);
            viewModelUrlValue = viewModelUrl != null ? (String) viewModelUrl.getValue() : null;
        } else {
            viewModelUrlValue = null;
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            LiveData viewModelLiked = viewModel != null ? viewModel.getLiked() : null;
            updateLiveDataRegistration(3, viewModelLiked);
            // A missing liked value, or a null one, becomes false.
            viewModelLikedValue = ViewDataBinding.safeUnbox(
                viewModelLiked != null ? (Boolean) viewModelLiked.getValue() : null);
        } else {
            viewModelLikedValue = false;
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            LiveData viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
            updateLiveDataRegistration(7, viewModelLoading);
            viewModelLoadingValue = ViewDataBinding.safeUnbox(
                viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
        } else {
            viewModelLoadingValue = false;
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            LiveData viewModelFavorite = viewModel != null ? viewModel.getFavorite() : null;
            updateLiveDataRegistration(8, viewModelFavorite);
            viewModelFavoriteValue = ViewDataBinding.safeUnbox(
                viewModelFavorite != null ? (Boolean) viewModelFavorite.getValue() : null);
        } else {
            viewModelFavoriteValue = false;
        }
    } else {
        viewModelFavoriteValue = false;
        viewModelLikedValue = false;
        viewModelCommentCountValue = 0;
        viewModelAuthorValue = null;
        viewModelTitleValue = null;
        viewModelDescriptionValue = null;
        seriesSeason = null;
        viewModelLoadingValue = false;
        viewModelUrlValue = null;
    }
    // Worked case: liked changes, so dirtyFlags is 0x8. 0x8 & 0xa08 is nonzero, so bindLiked runs;
    // 0x8 & 0xa73 is zero, so bindDetail is skipped and its defaults go unused.
    if ((dirtyFlags & 0xa08L) != 0) {
        DetailActivityBindingAdapter.bindLiked(this.playerContainer, viewModelLikedValue);
    }
    if ((dirtyFlags & 0xa73L) != 0) {
        DetailActivityBindingAdapter.bindDetail(this.playerContainer, viewModelCommentCountValue,
            viewModelAuthorValue, viewModelTitleValue, viewModelDescriptionValue, seriesSeason);
    }
    // Only a full invalidate binds the VOD view and attaches the click listener. Setting the view
    // model (0x200) does not repeat this step.
    if ((dirtyFlags & 0x800L) != 0) {
        VodBindingAdapter.bindVodView(this.vodView, true);
        this.vodView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xa04L) != 0) {
        // navContainer follows the url bits, introductionView follows the favorite bits, and
        // episodeListView follows the loading bits.
        DetailBindingAdapter.bindUrl(this.navContainer, viewModelUrlValue);
    }
    if ((dirtyFlags & 0xb00L) != 0) {
        DetailBindingAdapter.bindFavorite(this.introductionView, viewModelFavoriteValue);
    }
    if ((dirtyFlags & 0xa80L) != 0) {
        DetailBindingAdapter.bindLoading(this.episodeListView, viewModelLoadingValue);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(final int sourceId, final View callbackArg_0) {
    // localize variables for thread safety
    DetailActivity.PlayerControls activityHandler = this.activityHandler;
    // activityHandler != null
    boolean activityHandlerJavaLangObjectNull = false;



    activityHandlerJavaLangObjectNull = (activityHandler) != (null);
    if (activityHandlerJavaLangObjectNull) {


      // The source id and the clicked view are ignored, and a null handler makes the click do
      // nothing.
      activityHandler.refreshControls();
    }
  }

  public void setActivityHandler(@Nullable final DetailActivity.PlayerControls activityHandler) {
    this.activityHandler = activityHandler;
    synchronized(this) {
        // Bit 0x400 is outside the 0xbff mask, so the requested rebind only clears the flags. The
        // new handler takes effect on the next click.
        mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  public void setViewModel(@Nullable final DetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x200 is inside every value mask but not inside 0x800. All LiveData are re-read and
        // re-registered against the new view model, but the VOD view binding is not repeated.
        mDirtyFlags |= 0x200L;
    }
    // Property listeners on this binding learn of the new view model before the rebind is
    // scheduled.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
}
