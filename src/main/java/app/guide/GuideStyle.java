/*
 * Base class for the content of one guide step. It holds either an anchor view or a radius,
 * together with a margin, and subclasses implement attachTo to add their content to the overlay.
 */
package app.guide;

import android.view.View;
import android.view.ViewGroup;

public abstract class GuideStyle {

    public View view;
    public int margin;
    public int radius;

    public GuideStyle(View view) {
        this(view, 0);
    }

    public GuideStyle(int radius) {
        this(radius, 0);
    }

    public GuideStyle(View view, int margin) {
        this.view = view;
        this.margin = margin;
    }

    public GuideStyle(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    /**
     * Adds to the current margin; GuideBuilder calls this with its highlightMargin.
     */
    public void addMargin(int margin) {
        this.margin += margin;
    }

    public abstract void attachTo(HighlightInfo info, ViewGroup highlightOverlay);

}
