/*
 * Abstract binding base keeping three text views in final fields, in first, second, third order,
 * and a LiveViewModel field that subclasses assign after construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class TextTripleBinding extends ViewDataBinding {
    public final TextView firstText;
    public LiveViewModel viewModel;
    public final TextView secondText;
    public final TextView thirdText;

    public TextTripleBinding(Object obj, View view, int i, TextView textView, TextView textView3,  TextView textView4) {
        super(obj, view, i);
        this.firstText = textView;
        this.secondText = textView3;
        this.thirdText = textView4;
    }

}
