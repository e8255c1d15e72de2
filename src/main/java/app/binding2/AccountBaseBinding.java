/*
 * Holds the views of an account-style card layout as public final references, plus a mutable
 * CaseViewModel slot, so that a concrete binding can locate the views once and hand them in
 * through the constructor. CardItemBinding in this package is such a subclass: it builds the view
 * array, casts each slot and passes the views here in parameter order.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.compat.CaseViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.common.widget.MatchWImageView;

public abstract class AccountBaseBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final ImageView closeImage;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final ImageView avatarImage;
    public final RelativeLayout contentLayout;
    public final MatchWImageView logoImage;
    public final RelativeLayout headerLayout;
    public final HXRoundTextView tagView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View dividerTop;
    public final View dividerBottom;
    /**
     * This field is not final and the constructor does not set it, so it stays null until a
     * subclass setter such as CardItemBinding.setViewModel assigns it.
     */
    public CaseViewModel viewModel;

    public AccountBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , ImageView backImage
        , ImageView closeImage
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , ImageView avatarImage
        , RelativeLayout contentLayout
        , MatchWImageView logoImage
        , RelativeLayout headerLayout
        , HXRoundTextView tagView
        , TextView titleText
        , TextView subtitleText
        , View dividerTop
        , View dividerBottom
    ) {
        // The superclass must be initialised before any field is assigned. CardItemBinding passes
        // a local field count of zero, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.tagView = tagView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
