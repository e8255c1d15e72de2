package app.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding base that keeps a CardView, a plain view, an image and four text views
 * from one layout as final fields. A subclass constructor fills them once.
 */
public abstract class BaseProgramBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View view;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    /**
     * Passes the component, root and local field count to ViewDataBinding first. It then stores
     * each view reference as given, so the fields stay fixed for the life of the binding.
     */
    public BaseProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, View view, TextView titleView, AppCompatImageView imageView,
            TextView textView1, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.view = view;
        this.titleView = titleView;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
