/*
 * Declares twenty views as public final fields, plus a mutable UserInfoDetailViewModel reference,
 * for a concrete binding to fill through the constructor. The class is abstract and has no binding
 * logic of its own. It only stores what a subclass has located and cast.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.drabevel.lib_ucenter.view.HXProgressBar;
import com.drabevel.lib_ucenter.view.RoundLayout;
import com.drabevel.module_me.page.setting.detail.UserInfoDetailViewModel;

public abstract class UserInfoDetailBinding extends ViewDataBinding {
    public final EditText nameEdit;
    public final Group detailGroup;
    public final ImageView arrowImage;
    public final ImageView avatarImage;
    public final ImageView editImage;
    public final ProgressBar loadingBar;
    public final View divider;
    public final RelativeLayout rootLayout;
    public final RoundLayout roundAvatar;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView actionText;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final HXProgressBar progressBar;
    /**
     * This field is not final and not part of the constructor, so it is null until a subclass or
     * caller assigns it.
     */
    public UserInfoDetailViewModel viewModel;

    /**
     * The parameters arrive in the fields' declaration order, and a subclass must pass each view
     * in exactly this order. Several parameters share a type, so a swapped pair of TextViews or
     * Views would still compile but would bind the wrong view.
     */
    public UserInfoDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , EditText nameEdit
        , Group detailGroup
        , ImageView arrowImage
        , ImageView avatarImage
        , ImageView editImage
        , ProgressBar loadingBar
        , View divider
        , RelativeLayout rootLayout
        , RoundLayout roundAvatar
        , TextView valueText
        , TextView labelText
        , TextView titleText
        , TextView subtitleText
        , TextView hintText
        , TextView actionText
        , View dividerOne
        , View dividerTwo
        , View dividerThree
        , View dividerFour
        , HXProgressBar progressBar
    ) {
        // The superclass must be set up before any field is assigned. The local field count tells
        // it how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.detailGroup = detailGroup;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.editImage = editImage;
        this.loadingBar = loadingBar;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.roundAvatar = roundAvatar;
        this.valueText = valueText;
        this.labelText = labelText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.progressBar = progressBar;
    }
}
