/*
 * Abstract base binding that stores a title TextView and a subtitle TextView handed in by the
 * subclass, after ViewDataBinding is set up with the given localFieldCount.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBaseBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    public LabelBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText) {

        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;

        this.subtitleText = subtitleText;

    }

}
