/*
 * Holds the views of an item layout, plus the listener and view model variables that a
 * data-binding subclass fills. The constructor stores each view once. The non-final mListener and
 * mViewModel are set later through the subclass's setters.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drabevel.module_original.view.OriginalItemView;

import com.drabevel.module_original.viewmodel.OriginalViewModel;

public abstract class ItemViewBinding extends ViewDataBinding {
    public final FrameLayout adContainer;

    public final TextView cardCount;

    public final ImageView cardDesc;

    public final ImageView cardFront;

    public final ImageView cardPost;

    public final ImageView cardTop;

    public final FrameLayout cardView;

    /**
     * Not final because setListener in the subclass replaces it; the click handling reads it at
     * the moment of each click.
     */
    public OriginalItemView.ItemViewListener mListener;

    public OriginalViewModel mViewModel;

    public final ProgressBar progressView;

    public final TextView textDuration;

    public final TextView titleText;

    public final ProgressBar loadingProgress;

    public final ImageView vAvatar;

    public final ConstraintLayout vCard;

    public final ImageView vPost;

    public final CardView vRoot;

    public final ImageView vShare;

    public final TextView vTitle;

    /**
     * Parameters come in a different order from the field declarations: the second is cardFront,
     * the fourth cardCount and the fifth cardDesc. Callers must follow this parameter order, not
     * the field list.
     */
    public ItemViewBinding(Object obj, View view, int i,
            FrameLayout frameLayout,
            ImageView imageView,
            ProgressBar progressBar,
            TextView textView,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
            FrameLayout frameLayout2,
            ConstraintLayout constraintLayout,
            ImageView imageView5,
            CardView cardView2,
            TextView textView2,
            ImageView imageView6,
            ImageView imageView7,
            TextView textView3,
            TextView textView4,
            ProgressBar progressBar2) {
        // i goes to ViewDataBinding as the number of observed fields.
        super(obj, view, i);
        this.adContainer = frameLayout;
        this.cardFront = imageView;
        this.progressView = progressBar;
        this.cardCount = textView;
        this.cardDesc = imageView2;
        this.cardPost = imageView3;
        this.cardTop = imageView4;
        this.cardView = frameLayout2;
        this.vCard = constraintLayout;
        this.vPost = imageView5;
        this.vRoot = cardView2;
        this.vTitle = textView2;
        this.vAvatar = imageView6;
        this.vShare = imageView7;
        this.titleText = textView3;
        this.textDuration = textView4;
        this.loadingProgress = progressBar2;
    }
}
