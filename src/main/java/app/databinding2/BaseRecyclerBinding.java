/*
 * Abstract data-binding base for a layout whose only bound child is a RecyclerView; it stores that
 * view and a view model reference that the subclass setter assigns.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public LiveViewModel mViewModel;

    public BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
