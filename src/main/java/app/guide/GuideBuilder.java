/*
 * Builds and shows a guide overlay on an activity's decor view. Callers chain setTag, setShape and
 * addTarget, which pairs each target view with a GuideStyle, and may call enableAutoNext, then
 * call showFirstStep or showAllSteps. showGuide first dismisses guides already registered in
 * GuideManager. It then measures the targets into HighlightInfos, hands them to the shared
 * GuideView, attaches the styles, adds the view to the window and registers it under the tag.
 */
package app.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public Context context;
    public ViewGroup decorView;
    public GuideView guideView;
    /**
     * Pixels that toHighlightInfo adds on each side of a target; 0 by default.
     */
    public int radius;

    public HighlightShape shape;
    /**
     * addTarget fills this list and layoutStyles together, so style i belongs to target i.
     */
    public List<View> targetViews;
    public List<HighlightInfo> highlightInfos;
    public List<GuideStyle> layoutStyles;

    public String tag;
    public int highlightMargin;

    public GuideBuilder(Activity context) {
        this.shape = HighlightShape.Rectangle;
        this.decorView = (ViewGroup) context.getWindow().getDecorView();
        this.context = context;
        this.guideView = new GuideView(this.context);
        this.highlightInfos = new ArrayList<>();
        this.targetViews = new ArrayList<>();
        this.layoutStyles = new ArrayList<>();
    }

    public void showFirstStep() {
        this.showGuide(false);
    }

    public void showAllSteps() {
        this.showGuide(true);
    }

    public final void showGuide(boolean showAll) {

        // The tag is required because the view is registered under it and later removed by it;
        // null also counts as empty.
        if (TextUtils.isEmpty(this.tag)) {
            throw new IllegalArgumentException("You must provide a tag to indicate the guideView.");
        }

        // Clicking each registered guide runs its listener, which for auto-next guides calls
        // showNext and so advances or removes that guide.
        GuideManager.getInstance().clickAllGuides();

        // prepare data
        for (View target : this.targetViews) {
            // Positions are read at this point, so targets should already be laid out; an
            // unmeasured view gives width and height 0.
            this.highlightInfos.add(toHighlightInfo(target));
        }
        // The view keeps this same list rather than a copy.
        this.guideView.setViewInfos(this.highlightInfos);
        if (this.highlightMargin != 0) {
            for (GuideStyle style : this.layoutStyles) {
                // addMargin adds to each style's existing margin rather than replacing it.
                style.addMargin(this.highlightMargin);
            }
        }

        // associate guide view with layout styles
        if (showAll) {
            this.guideView.enableShowAll();
            for (int i = 0; i < this.layoutStyles.size(); i++) {
                this.layoutStyles.get(i).attachTo(this.highlightInfos.get(i), this.guideView);
            }
        } else {
            // Only the first step is attached here; showNext attaches the later styles from the
            // list handed over below.
            if (this.layoutStyles.size() > 0 && this.highlightInfos.size() > 0) {
                this.layoutStyles.get(0).attachTo(this.highlightInfos.get(0), this.guideView);
                this.guideView.setLayoutStyles(this.layoutStyles);
            }
        }

        // add the guideView to the parent view
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (this.guideView != null) {
            this.decorView.addView(this.guideView, layoutParams);
            // Records that the guide view has been added to the decor view.
            this.guideView.setAttachToWindow(true);
            GuideManager.getInstance().getGuideViews().put(this.tag, this.guideView);
        }
    }

    /**
     * Converts a target's on-screen bounds into highlight bounds. For Rectangle, RoundRect and
     * Oval it grows the box by radius on each side, so an 80x40 view at (100,200) with radius 10
     * gives left 90, top 190 and size 100x60. For Circle it builds a square of side max(w+2r,
     * h+2r) centred on the target, so the same view gives side 100, left 90 and top 170.
     */
    public final HighlightInfo toHighlightInfo(View target) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);

        HighlightInfo info = new HighlightInfo();

        switch (this.shape) {
            case Rectangle:
            case RoundRect:
            case Oval:
                info.left = location[0] - this.radius;
                info.top = location[1] - this.radius;
                info.width = target.getWidth() + this.radius * 2;
                info.height = target.getHeight() + this.radius * 2;
                break;
            case Circle:
                int maxLength = Math.max(target.getWidth() + this.radius * 2, target.getHeight() + this.radius * 2);
                info.width = maxLength;
                info.height = maxLength;
                info.left = location[0] - this.radius - (maxLength / 2 - (target.getWidth() / 2) - this.radius);
                info.top = location[1] - this.radius - (maxLength / 2 - (target.getHeight() / 2) - this.radius);
                break;
        }

        return info;
    }

    // ===========================================================================================
    // ================================ Some Helper Methods ======================================
    // ===========================================================================================

    public GuideBuilder setTag(String tag) {
        this.tag = tag;
        // showNext uses this tag to drop the view's GuideManager entry.
        this.guideView.setUniqTag(tag);
        return this;
    }

    public GuideBuilder addTarget(View target, GuideStyle style) {
        this.targetViews.add(target);
        this.layoutStyles.add(style);
        return this;
    }

    public GuideBuilder setShape(HighlightShape shape) {
        this.shape = shape;
        this.guideView.setShape(this.shape);
        return this;
    }

    public GuideBuilder enableAutoNext() {
        // With autoNext the overlay also intercepts touches meant for its children, so any tap
        // reaches this listener and calls showNext.
        this.guideView.setOnClickListener(this.guideView);
        this.guideView.setAutoNext(true);
        return this;
    }
}
