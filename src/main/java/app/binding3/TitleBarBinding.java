/*
 * Holds a title bar layout's icons, rank text view and cardRecent view, plus the actions listener
 * and view model that a subclass sets.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_original.view.OriginalTitleBar;

import com.drabevel.module_original.viewmodel.OriginalViewModel;

public abstract class TitleBarBinding extends ViewDataBinding {
    public final HXRoundTextView cardRank;

    public final View cardRecent;

    public final ImageView cardView;

    public final ImageView vIcon;

    public final ImageView vMore;

    public final ImageView vSearch;

    public OriginalTitleBar.TitleBarActions mListener;

    public OriginalViewModel mViewModel;


    /**
     * Parameter order differs from the fields: cardView, vIcon, vSearch, cardRank, cardRecent,
     * then vMore. cardRecent is a plain View.
     */
    public TitleBarBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, HXRoundTextView hXRoundTextView, View view2, ImageView imageView4) {
        super(obj, view, i);
        this.cardView = imageView;
        this.vIcon = imageView2;
        this.vSearch = imageView3;
        this.cardRank = hXRoundTextView;
        this.cardRecent = view2;
        this.vMore = imageView4;
    }
}
