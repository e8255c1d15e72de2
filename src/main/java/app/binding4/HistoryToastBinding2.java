/*
 * Abstract base for a history toast binding that holds the title, root, icon and message views,
 * plus a HistoryTracker and a ToastViewModel variable. It only stores the views a subclass
 * constructor passes in, and nothing here writes the variables into those views.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ToastViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_epg.view.HistoryToastView;

public abstract class HistoryToastBinding2 extends ViewDataBinding {

    // views
    public final HXRoundTextView titleText;

    public final ConstraintLayout rootLayout;

    public final ImageView iconImage;

    public final TextView messageText;

    // variables
    public HistoryToastView.HistoryTracker toastInfo;
    public ToastViewModel listener;

    // constructor
    public HistoryToastBinding2(Object bindingComponent, View root, int localFieldCount
            , HXRoundTextView titleText
            , ConstraintLayout rootLayout
            , ImageView iconImage
            , TextView messageText
    ) {
        // localFieldCount sizes the parent's table of observed fields, so it has to cover every
        // local field index a subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.messageText = messageText;
    }
}
