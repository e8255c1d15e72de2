/*
 * Abstract data-binding base holding three image views of an overlay layout, plus the view model
 * and control-actions listener variables that its subclass binds.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.drabevel.module_live.viewmodel.LiveViewModel;

import com.drabevel.module_live.media.LiveCenterControlView;

public abstract class BaseImageOverlayBinding extends ViewDataBinding {
    public final ImageView overlayImage;
    public final ImageView bannerImage;
    public final ImageView closeImage;
    public LiveViewModel mViewModel;
    /**
     * Starts null; the subclass's click routing reads this at tap time and skips the call while it
     * is unset.
     */
    public LiveCenterControlView.ControlActions mListener;

    public BaseImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView overlayImage, ImageView bannerImage, ImageView closeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayImage = overlayImage;
        this.bannerImage = bannerImage;
        this.closeImage = closeImage;
    }
}
