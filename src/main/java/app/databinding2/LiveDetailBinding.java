/*
 * Binds a live detail screen to a LiveViewModel and a controls listener. Six LiveData values from
 * the view model (flag, title, index, subtitle, text and count) are each observed in a numbered
 * slot. A change to one sets a single bit in dirtyFlags, and the base class then schedules a
 * rebind. executeBindings takes and clears those bits under the lock, re-reads only the values
 * whose bits are set, and passes them to ad and seek helpers on the ad view, the player container
 * and the live view. Clicks on the live view reach onItemClick, which forwards them to whatever
 * listener is set at that moment.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.drabevel.module_live.page.LiveFragment;

import ui.tabs.AdViewHelper;
import ui.tabs.SeekLayoutHelper;
import app.state.ObservableValue;
import com.drabevel.module_live.viewmodel.LiveViewModel;

public class LiveDetailBinding extends LiveFragmentBinding implements app.click.PositionClickListener.Callback {

  // maps view ids to their index in the bindings array
  public static final android.util.SparseIntArray sViewIds;
  static {
    sViewIds = new android.util.SparseIntArray();
    sViewIds.put(app.res3.IdRes.detailAdView, 4);
    sViewIds.put(app.res3.IdRes.detailImage, 5);
    sViewIds.put(app.res3.IdRes.detailBar, 6);
    sViewIds.put(app.res3.IdRes.detailLineTop, 7);
    sViewIds.put(app.res3.IdRes.detailLineBottom, 8);
    sViewIds.put(app.res3.IdRes.detailSeekBar, 9);
    sViewIds.put(app.res3.IdRes.liveDetailView, 10);
    sViewIds.put(app.res3.IdRes.detailScroll, 11);
    sViewIds.put(app.res3.IdRes.detailError, 12);
  }

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.view.View.OnClickListener mCallback1;

  public LiveDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewIds));
  }
  public LiveDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 matches the observed-field slots 0 to 5 used by updateLiveDataRegistration and by the
    // cases in onFieldChange.
    super(bindingComponent, root, 6
        , (com.drabevel.lib_ad.image.view.CommonAdView) bindings[3]
        , (android.widget.ScrollView) bindings[11]
        , (com.drabevel.common.widget.HXErrorView) bindings[12]
        , (com.drabevel.module_live.detail.LiveDetailView) bindings[10]
        , (com.drabevel.lib_ad.image.view.CommonAdView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.drabevel.module_live.media.HXLiveView) bindings[1]
        , (android.widget.SeekBar) bindings[9]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        );
    // Clears the tags of the three views that executeBindings writes to.
    this.adView.setTag(null);
    this.playerContainer.setTag(null);
    this.liveView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Wraps this binding with argument 1. It is attached to liveView only in the 0x100 branch of
    // executeBindings.
    this.mCallback1 = new app.click.PositionClickListener(this, 1);
    // Leaves dirtyFlags at 0x100, a bit that every group mask includes, so the first
    // executeBindings reads all six values and attaches the click listener.
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    // Copying and then zeroing under the lock means a change signalled during this pass sets its
    // bits again and gets a later rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Each value keeps its default (false, null or 0) when the view model or its LiveData is null,
    // and that default is what the helpers receive.
    LiveData flag = null;
    LiveData subtitle = null;
    LiveData title = null;
    LiveData text = null;
    LiveData count = null;
    LiveData index = null;
    LiveViewModel viewModel = this.mViewModel;
    boolean flagValue = false;
    String titleValue = null;
    String subtitleValue = null;
    String textValue = null;
    int indexValue = 0;
    int countValue = 0;

    // 0x17f is the union of the group masks below: 0x1 to 0x20 for the six values, 0x40 for the
    // view model and 0x100 for full invalidation. The listener bit 0x80 is left out; the listener
    // is read only when a click arrives.
    if ((dirtyFlags & 0x17fL) != 0) {


        // 0x141 = 0x100 | 0x40 | 0x1, so flag is re-read after a full invalidation, a new view
        // model, or a change to flag itself.
        if ((dirtyFlags & 0x141L) != 0) {

                if (viewModel != null) {
                    // read flag
                    flag = viewModel.getFlag();
                }
                // Slot 0 routes flag changes to case 0 of onFieldChange. Passing null when there
                // is no view model drops the earlier registration.
                updateLiveDataRegistration(0, flag);

            flagValue = ViewDataBinding.safeUnbox(flag != null ? (Boolean) flag.getValue() : null);
        }
        // 0x15a = 0x100 | 0x40 | 0x10 | 0x8 | 0x2, so a change to any one of title, subtitle or
        // text re-reads all three, because the helpers below take them together.
        if ((dirtyFlags & 0x15aL) != 0) {

                if (viewModel != null) {
                    // read title
                    title = viewModel.getTitle();
                    // read subtitle
                    subtitle = viewModel.getSubtitle();
                    // read text
                    text = viewModel.getText();
                }
                updateLiveDataRegistration(1, title);
                updateLiveDataRegistration(3, subtitle);
                updateLiveDataRegistration(4, text);


                if (title != null) {
                    // read title.getValue()
                    titleValue = (String) title.getValue();
                }
                if (subtitle != null) {
                    // read subtitle.getValue()
                    subtitleValue = (String) subtitle.getValue();
                }
                if (text != null) {
                    // read text.getValue()
                    textValue = (String) text.getValue();
                }
        }
        // 0x144 = 0x100 | 0x40 | 0x4, the index bit; safeUnbox below gives 0 for a null value.
        if ((dirtyFlags & 0x144L) != 0) {

                if (viewModel != null) {
                    // read index
                    index = viewModel.getIndex();
                }
                updateLiveDataRegistration(2, index);


                // read (index) ?: 0
                indexValue = ViewDataBinding.safeUnbox(index != null ? (Integer) index.getValue() : null);
        }
        // 0x160 = 0x100 | 0x40 | 0x20, the count bit.
        if ((dirtyFlags & 0x160L) != 0) {

                if (viewModel != null) {
                    // read count
                    count = viewModel.getCount();
                }
                updateLiveDataRegistration(5, count);


                // read (count) ?: 0
                countValue = ViewDataBinding.safeUnbox(count != null ? (Integer) count.getValue() : null);
        }
    }
    // The view writes use the same masks as the reads, so each helper gets a freshly read value.
    // For example, a count change alone sets 0x20 and runs only showLiveAd.
    if ((dirtyFlags & 0x160L) != 0) {
            AdViewHelper.showLiveAd(this.adView, countValue);
    }
    if ((dirtyFlags & 0x15aL) != 0) {
            AdViewHelper.setAdTargeting(this.adView, titleValue, subtitleValue, textValue);
            AdViewHelper.setAdTargetingInContainer(this.playerContainer, titleValue, subtitleValue, textValue);
    }
    if ((dirtyFlags & 0x144L) != 0) {
            AdViewHelper.showPauseAd(this.playerContainer, indexValue);
    }
    if ((dirtyFlags & 0x141L) != 0) {
            AdViewHelper.refreshPauseAd(this.playerContainer, flagValue);
    }
    // No setter or field change sets 0x100, so the seek layout and click listener are attached
    // once per full invalidation, not on every value change.
    if ((dirtyFlags & 0x100L) != 0) {
            SeekLayoutHelper.attachSeekLayout(this.liveView, true);
            this.liveView.setOnClickListener(mCallback1);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  /**
   * Replaces the flags rather than OR-ing into them. 0x100 alone is enough because every mask in
   * executeBindings includes it.
   */
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x100L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only for the view-model and listener ids, and false for any other.
    if (app.res3.FlagConstants.viewModel == variableId) {
      setViewModel((LiveViewModel) variable);
      return true;
    }
    if (app.res3.FlagConstants.listener == variableId) {
      setListener((LiveFragment.ControlsVisibilityUpdater) variable);
      return true;
    }
    return false;
  }
  /**
   * Sets 0x80, but executeBindings reads no value under that bit. The new listener still takes
   * effect because onItemClick reads mListener on each click.
   */
  public void setListener(LiveFragment.ControlsVisibilityUpdater Listener) {
    this.mListener = Listener;
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(app.res3.FlagConstants.listener);
    super.requestRebind();
  }

  /**
   * Sets 0x40, which every value group includes, so the next pass re-reads all six LiveData
   * objects from the new model and moves the registrations to them.
   */
  public void setViewModel(LiveViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(app.res3.FlagConstants.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration. A true result tells the base
    // class that a rebind is needed; unknown slots return false.
    switch (localFieldId) { 
      case 0 :
        return onFlagChange((ObservableValue) object, fieldId);
      case 1 :
        return onTitleChange((ObservableValue) object, fieldId);
      case 2 :
        return onIndexChange((ObservableValue) object, fieldId);
      case 3 :
        return onSubtitleChange((ObservableValue) object, fieldId);
      case 4 :
        return onTextChange((ObservableValue) object, fieldId);
      case 5 :
        return onCountChange((ObservableValue) object, fieldId);
    }
    return false;
  }
  /**
   * Only the all-fields id sets this value's bit; any other field id is ignored and returns false.
   * The five handlers below follow the same rule, each with its own bit.
   */
  private boolean onFlagChange(ObservableValue<Boolean> ViewModelFlag, int fieldId) {
    if (fieldId == app.res3.FlagConstants.all) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
            return true;
        }
    }
    return false;
  }
  public final boolean onCountChange(ObservableValue<Integer> ViewModelCount, int fieldId) {
    if (fieldId == app.res3.FlagConstants.all) {
        synchronized(this) {
            dirtyFlags |= 0x20L;
            return true;
        }
    }
    return false;
  }
  private boolean onTitleChange(ObservableValue<String> ViewModelTitle, int fieldId) {
    if (fieldId == app.res3.FlagConstants.all) {
        synchronized(this) {
            dirtyFlags |= 0x2L;
            return true;
        }
    }
    return false;
  }
  private boolean onIndexChange(ObservableValue<Integer> ViewModelIndex, int fieldId) {
    if (fieldId == app.res3.FlagConstants.all) {
        synchronized(this) {
            dirtyFlags |= 0x4L;
            return true;
        }
    }
    return false;
  }
  private boolean onSubtitleChange(ObservableValue<String> ViewModelSubtitle, int fieldId) {
    if (fieldId == app.res3.FlagConstants.all) {
        synchronized(this) {
            dirtyFlags |= 0x8L;
            return true;
        }
    }
    return false;
  }
  public final boolean onTextChange(ObservableValue<String> ViewModelText, int fieldId) {
    if (fieldId == app.res3.FlagConstants.all) {
        synchronized(this) {
            dirtyFlags |= 0x10L;
            return true;
        }
    }
    return false;
  }

  /**
   * With no listener the click is ignored; neither argument is used.
   */
  @Override
  public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    // localize variables for thread safety
    LiveFragment.ControlsVisibilityUpdater listener = this.mListener;

    if (listener != null) {
      listener.updateControls();
    }
  }
  /**
   * Although declared last, it is initialised before the constructor body runs, then overwritten
   * by invalidateAll with 0x100.
   */
  public long dirtyFlags = 0xffffffffffffffffL;
}
