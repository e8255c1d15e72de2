package app.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding base holding a guideline, an image, a progress bar and a text view from
 * one layout. A subclass constructor supplies them once, and they stay final.
 */
public abstract class GuidelineProgressBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView;

    /**
     * Hands the component, root and local field count to ViewDataBinding before storing the four
     * views in parameter order.
     */
    public GuidelineProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideline, ImageView image, ProgressBar progressBar, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.image = image;
        this.progressBar = progressBar;
        this.textView = textView;
    }
}
