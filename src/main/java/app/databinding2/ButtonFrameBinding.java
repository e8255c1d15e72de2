/*
 * Abstract binding base that keeps a layout's button and frame views in final fields set once by
 * the constructor, plus a button model field a concrete subclass assigns.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.button.ButtonViewModel;

public abstract class ButtonFrameBinding extends ViewDataBinding {
    public final Button primaryButton;
    public ButtonViewModel buttonViewModel;
    public final FrameLayout frameLayout;

    public ButtonFrameBinding(Object obj, View view, int i, Button button,  FrameLayout frameLayout) {
        super(obj, view, i);
        this.primaryButton = button;
        this.frameLayout = frameLayout;
    }

}
