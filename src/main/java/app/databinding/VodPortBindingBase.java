/*
 * Holds the four views of the portrait player layout and its two binding variables, which a
 * subclass fills in and uses. The constructor hands the root and the observed-field count to
 * ViewDataBinding and stores each view as passed. The subclass therefore decides which mapped slot
 * each view comes from.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VodPortBindingBase extends ViewDataBinding {

    // views
    public final android.widget.TextView textTitle;
    public final android.widget.ImageView imageCover;
    public final android.widget.ImageButton buttonPlay;
    public final android.widget.TextView textDescription;
    // variables
    public app.detail.viewmodel.DetailViewModel mViewModel;
    public com.drabevel.module_detail.media.VODViewPort.PlaybackActions mVodListener;

    public VodPortBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView textTitle
            , android.widget.ImageView imageCover
            , android.widget.ImageButton buttonPlay
            , android.widget.TextView textDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.imageCover = imageCover;
        this.buttonPlay = buttonPlay;
        this.textDescription = textDescription;
    }
}
