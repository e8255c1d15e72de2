/*
 * Abstract data-binding base for a layout that exposes one FrameLayout and can hold a
 * PlayerViewModel; a concrete subclass supplies the mapped FrameLayout through the constructor.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PlayerViewModel;

public abstract class BaseControlBarBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Starts null and is not assigned anywhere in this class; subclasses or callers set it.
     */
    @Nullable
    public PlayerViewModel state;

    public BaseControlBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
