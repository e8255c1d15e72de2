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
 * Holds the me page's views: three layouts with their images, an avatar, six text fields, a
 * rounded text view and a divider.
 */
public abstract class MeFragmentBinding extends ViewDataBinding {
  public final HXRoundTextView roundTextView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final RelativeLayout firstLayout;

  public final RelativeLayout secondLayout;

  public final MatchWImageView avatarImage;

  public final ImageView thirdImage;

  public final RelativeLayout thirdLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  public final TextView sixthText;

  public final View divider;

  /**
   * Not set by the constructor; it stays null until MeFragmentBindingImpl.setViewModel runs.
   */
  public MeViewModel mViewModel;

  /**
   * Fifteen views are stored in parameter order. The subclass passes them from slots in a
   * different order, so both have to change together.
   */
  public MeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HXRoundTextView roundTextView, ImageView firstImage, ImageView secondImage,
      RelativeLayout firstLayout, RelativeLayout secondLayout, MatchWImageView avatarImage,
      ImageView thirdImage, RelativeLayout thirdLayout, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundTextView = roundTextView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.avatarImage = avatarImage;
    this.thirdImage = thirdImage;
    this.thirdLayout = thirdLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.divider = divider;
  }
}
