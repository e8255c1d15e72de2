/*
 * Wraps one view, which GuideBuilder adds to its layer below the highlighted target.
 */
package com.drabevel.phone.ui.widget.guide.component;

import android.view.View;

/** The guide's explanation shown next to a highlighted view. */
public class ViewComponent {
    private final View view;

    public ViewComponent(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
