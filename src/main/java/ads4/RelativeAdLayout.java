/*
 * A RelativeLayout subclass with only the Context and AttributeSet constructor that XML inflation
 * uses. It adds no behavior.
 */
package ads4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 广告布局
 */
public class RelativeAdLayout extends RelativeLayout {
    public RelativeAdLayout(Context contenxt, AttributeSet attributeSet) {
        super(contenxt, attributeSet);
    }
}
