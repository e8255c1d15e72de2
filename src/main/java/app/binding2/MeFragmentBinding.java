/*
 * Stores fifteen view references fixed at construction and one view model assigned later. A
 * subclass finds the views and passes them in this constructor's parameter order, which must be
 * kept exactly because many parameters share a type.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.common.widget.MatchWImageView;
import com.drabevel.module_me.MeViewModel;

/**
 * Holds the history page's views (layout activity_recent): its three layouts, images and text
 * buttons, an avatar, a rounded text view and a divider.
 */
public abstract class MeFragmentBinding extends ViewDataBinding {
  public final HXRoundTextView roundTextView;

  public final ImageView fourthImg;

  public final ImageView fifthImg;

  public final RelativeLayout layoutNoLogin;

  public final RelativeLayout myRecentContentRl;

  /**
   * Typed as MatchWImageView, not plain ImageView; MeFragmentBindingImpl fills it from the
   * matchWidthImage slot.
   */
  public final MatchWImageView avatarImage;

  public final ImageView thirdImage;

  public final RelativeLayout mineBtn;

  public final TextView edit;

  public final TextView delete;

  public final TextView selectAll;

  public final TextView cancel;

  public final TextView fifthText;

  public final TextView sixthText;

  public final View divider;

  /**
   * Public and null until MeFragmentBindingImpl.setViewModel stores a value; nothing in this class
   * reads it.
   */
  public MeViewModel mViewModel;

  /**
   * The six TextView parameters from edit to sixthText, the three plain ImageViews and the three
   * RelativeLayouts would each still compile if reordered, yet any swap would store a view in the
   * wrong field.
   */
  public MeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HXRoundTextView roundTextView, ImageView fourthImg, ImageView fifthImg,
      RelativeLayout layoutNoLogin, RelativeLayout myRecentContentRl, MatchWImageView avatarImage,
      ImageView thirdImage, RelativeLayout mineBtn, TextView edit, TextView delete,
      TextView selectAll, TextView cancel, TextView fifthText, TextView sixthText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundTextView = roundTextView;
    this.fourthImg = fourthImg;
    this.fifthImg = fifthImg;
    this.layoutNoLogin = layoutNoLogin;
    this.myRecentContentRl = myRecentContentRl;
    this.avatarImage = avatarImage;
    this.thirdImage = thirdImage;
    this.mineBtn = mineBtn;
    this.edit = edit;
    this.delete = delete;
    this.selectAll = selectAll;
    this.cancel = cancel;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.divider = divider;
  }
}
