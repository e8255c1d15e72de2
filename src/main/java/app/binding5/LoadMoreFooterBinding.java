/*
 * Abstract data-binding base for a footer layout with a text view, a progress bar and a linear
 * layout. The RelativeLayout root itself is also kept as a field, and all four are set once by the
 * subclass constructor.
 */
package app.binding5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadMoreFooterBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    public LoadMoreFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView, ProgressBar progressBar, LinearLayout linearLayout,
            RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.progressBar = progressBar;
        this.linearLayout = linearLayout;
        this.rootLayout = rootLayout;
    }
}
