package app.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding base exposing a single TextView from its layout; the concrete subclass
 * passes that view in, and it stays fixed afterwards.
 */
public abstract class BaseTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    public BaseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
