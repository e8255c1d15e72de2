/*
 * Abstract base holding the detail player layout's fifteen views and its two variables, the
 * PlayerControls handler and the DetailViewModel. DetailActivityBinding passes every view through
 * the constructor. It then reads the view model during executeBindings and the handler in
 * onItemClick. This class only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.module_detail.detail.CommentInputView;
import com.drabevel.module_detail.detail.LikeShareView;
import com.drabevel.module_detail.detail.PlayCommentView;
import com.drabevel.module_detail.media.HXVODView;
import com.drabevel.module_detail.page.DetailActivity;

public abstract class DetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CommentInputView commentInputView;

  @NonNull
  public final PlayCommentView playCommentView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final HXErrorView errorView;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final View divider;

  @NonNull
  public final CommonAdView adView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout playerContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final HXVODView vodView;

  /**
   * DetailActivityBinding reads this field at click time, so a new handler works without updating
   * any view.
   */
  public DetailActivity.PlayerControls activityHandler;

  /**
   * executeBindings reads this field at the start of each pass. When it is null, every bound value
   * falls back to null, 0 or false.
   */
  public DetailViewModel viewModel;

  public DetailFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final CommentInputView commentInputView,
      final PlayCommentView playCommentView, final ConstraintLayout root,
      final ScrollView scrollView, final HXErrorView errorView, final LikeShareView likeShareView,
      final View divider, final CommonAdView adView, final ImageView coverImage,
      final RelativeLayout playerContainer, final SeekBar seekBar, final RelativeLayout bottomBar,
      final View leftDivider, final View rightDivider, final HXVODView vodView) {
    // The local field count sizes the observer slots that the subclass registers its LiveData in.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentInputView = commentInputView;
    this.playCommentView = playCommentView;
    this.root = root;
    this.scrollView = scrollView;
    this.errorView = errorView;
    this.likeShareView = likeShareView;
    this.divider = divider;
    this.adView = adView;
    this.coverImage = coverImage;
    this.playerContainer = playerContainer;
    this.seekBar = seekBar;
    this.bottomBar = bottomBar;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.vodView = vodView;
  }
}
