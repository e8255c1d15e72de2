/*
 * Abstract binding base holding a name text, a round badge text and a status text, plus a
 * LiveViewModel and a cast visibility controller that subclasses assign after construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_live.media.LiveCastView;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class LiveCastBinding extends ViewDataBinding {
    public final TextView nameView;
    public final HXRoundTextView badgeView;
    public LiveViewModel viewModel;
    /**
     * Subclasses read this when a click arrives, so it can still be null at that point.
     */
    public LiveCastView.CastVisibilityController listener;
    public final TextView statusView;

    public LiveCastBinding(Object obj, View view, int i,
                           TextView textView, HXRoundTextView HXRoundTextView, TextView textView3) {
        super(obj, view, i);
        this.nameView = textView;
        this.badgeView = HXRoundTextView;
        this.statusView = textView3;
    }

}
