/*
 * Abstract data-binding base for a layout with a frame, a LinearProgressBar, an image, three plain
 * views, a constraint Group and a text view. A subclass passes all eight in once, and they stay
 * final.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.drabevel.common.widget.LinearProgressBar;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearProgressBar progressBar;

    @NonNull
    public final View view1;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final Group group;

    @NonNull
    public final TextView textView;

    /**
     * Forwards the component, root and local field count to ViewDataBinding first, then stores the
     * eight views exactly in parameter order, so a subclass must pass them in that order.
     */
    public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameLayout, LinearProgressBar progressBar, View view1, ImageView imageView,
            View view2, View view3, Group group, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.view1 = view1;
        this.imageView = imageView;
        this.view2 = view2;
        this.view3 = view3;
        this.group = group;
        this.textView = textView;
    }
}
