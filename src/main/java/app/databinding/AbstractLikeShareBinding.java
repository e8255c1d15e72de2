/*
 * Base binding for an action row with like, share, comment and more entries, each made of an icon,
 * a text and a clickable area view, plus one ProgressBar. All thirteen views are final and set
 * once by the constructor. mViewModel and mListener stay mutable; LikeShareBinding fills them
 * through setVariable and reads mListener whenever an area is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.module_detail.detail.LikeShareView;

public abstract class AbstractLikeShareBinding extends ViewDataBinding {

    public final TextView commentCount;

    public final ImageView commentIcon;

    public final View commentArea;

    public final TextView likeCount;

    public final ImageView likeIcon;

    public final View likeArea;

    public final TextView moreText;

    public final ImageView moreIcon;

    public final View moreArea;

    public final ProgressBar progressBar;

    public final TextView shareCount;

    public final ImageView shareIcon;

    public final View shareArea;

    public DetailViewModel mViewModel;

    /**
     * Read at each click rather than captured once, so a replacement takes effect on the next
     * click; while it is null, clicks do nothing.
     */
    public LikeShareView.ClickHandler mListener;


    /**
     * The thirteen views arrive in a fixed order (icons, progress bar, texts, then areas), and
     * LikeShareBinding matches that order by array index.
     */
    public AbstractLikeShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView likeIcon, ImageView shareIcon, ImageView commentIcon, ImageView moreIcon, ProgressBar progressBar, TextView likeCount, TextView shareCount, TextView commentCount, TextView moreText, View likeArea, View shareArea, View commentArea, View moreArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeIcon = likeIcon;
        this.shareIcon = shareIcon;
        this.commentIcon = commentIcon;
        this.moreIcon = moreIcon;
        this.progressBar = progressBar;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.commentCount = commentCount;
        this.moreText = moreText;
        this.likeArea = likeArea;
        this.shareArea = shareArea;
        this.commentArea = commentArea;
        this.moreArea = moreArea;
    }
}
