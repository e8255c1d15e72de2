/*
 * Base holding a radio group, its five buttons and an extra root view, plus the ToastViewModel
 * whose checked id drives the group. Subclasses pass the views in constructor order and set the
 * view model field.
 */
package app.binding4;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ToastViewModel;

public abstract class RadioGroupBinding extends ViewDataBinding {
    public final View rootView;
    public final RadioGroup radioGroup;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final RadioButton radioFive;

    /**
     * Stays null until a subclass setter assigns it, so listeners must check it before use.
     */
    public ToastViewModel mViewModel;

    public RadioGroupBinding(Object _bindingComponent,
        View _root, int _localFieldCount,
        View rootView, RadioGroup radioGroup,
        RadioButton radioOne, RadioButton radioTwo,
        RadioButton radioThree, RadioButton radioFour,
        RadioButton radioFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
    }
}
