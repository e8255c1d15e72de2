/*
 * Abstract binding base storing one RecyclerView in a final field set by the constructor,
 * alongside a LiveViewModel field left for subclasses to assign.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class RecyclerOnlyBinding extends ViewDataBinding {
    public LiveViewModel viewModel;
    public final RecyclerView recyclerView;

    public RecyclerOnlyBinding(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
    }

}
