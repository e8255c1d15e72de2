/*
 * Concrete binding for a ConstraintLayout root containing a frame and a button. mapBindings fills
 * three slots, and the id table puts the frame at index 1 and the button at index 2; the
 * constructor passes them to the parent in button, frame order. invalidateAll marks the binding
 * dirty, and executeBindings only resets the flag word, because no view property is written from
 * the model.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.button.ButtonViewModel;

import app.res3.FlagConstants;
import app.res3.IdRes;

public class ButtonFrameItemBinding extends ButtonFrameBinding {
    public static final android.util.SparseIntArray viewIdMap;
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(IdRes.buttonFrame, 1);
        viewIdMap.put(IdRes.primaryButton, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public ButtonFrameItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    /**
     * Index 0 is taken as the root; its tag is cleared and setRootTag ties the view to this
     * binding before invalidateAll runs.
     */
    public ButtonFrameItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (Button) objArr[2], (FrameLayout) objArr[1]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setButtonViewModel(ButtonViewModel buttonViewModel) {
        this.buttonViewModel = buttonViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {return false;}

    /**
     * Only the viewModel id is accepted; the object is cast to ButtonViewModel, so any other type
     * under that id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (FlagConstants.viewModel != i) {
            return false;
        }
        setButtonViewModel((ButtonViewModel) obj);
        return true;
    }
}
