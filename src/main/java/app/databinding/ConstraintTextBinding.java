/*
 * Holds the views of a layout with a title text and a time text inside a ConstraintLayout root,
 * plus a slot for the detail view model. A concrete subclass supplies the views and the local
 * field count through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

public abstract class ConstraintTextBinding extends ViewDataBinding {
    
    public DetailViewModel mViewModel;

    @NonNull
    public final ConstraintLayout root;
    public final TextView tvTitle;
    public final TextView tvTime;

    public ConstraintTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, TextView tvTitle, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
    }
}
