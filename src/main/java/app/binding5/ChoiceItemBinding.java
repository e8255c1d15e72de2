package app.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding base for a layout with two plain views and a text view. All three are
 * final and are set once through the constructor by a concrete subclass.
 */
public abstract class ChoiceItemBinding extends ViewDataBinding {

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final TextView textView;

    public ChoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View view1, View view2, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view1 = view1;
        this.view2 = view2;
        this.textView = textView;
    }
}
