/*
 * Collects the guide's settings through chained setters, and show then draws them in one pass.
 * show needs addHighlight first, because it reads the target and the component. It lays a
 * full-window layer over the decor view, places the component just below the target, removes the
 * layer on any tap, and records the key in preferences as soon as the layer is shown.
 */
package com.drabevel.phone.ui.widget.guide;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabevel.phone.ui.widget.guide.component.ViewComponent;
import com.drabevel.phone.util.PrefUtil;

/**
 * A one-time guide over a screen: a dimmed layer with the explanation below the highlighted view;
 * a tap closes it. The guide key names it in the settings once it has been shown.
 */
public class GuideBuilder {
    private final Activity activity;
    private String guideKey;
    private View target;
    private ViewComponent component;
    private HighlightShape shape = HighlightShape.Rectangle;
    private int dimColor;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideBuilder setGuideKey(String key) {
        guideKey = key;
        return this;
    }

    public GuideBuilder addHighlight(View target, ViewComponent component) {
        this.target = target;
        this.component = component;
        return this;
    }

    /** The default look: a dark, see-through layer. */
    public GuideBuilder applyDefaults() {
        // Without this call dimColor stays 0, which is a fully transparent layer.
        dimColor = Color.argb(0xB3, 0, 0, 0);
        return this;
    }

    public GuideBuilder setShape(HighlightShape shape) {
        this.shape = shape;
        return this;
    }

    public HighlightShape getShape() {
        return shape;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(dimColor);
        int[] location = new int[2];
        // The target must already be laid out; before layout its location and height are zero, and
        // the component lands at the top left.
        target.getLocationInWindow(location);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = location[0];
        // A target whose window location is (40, 300) and whose height is 60 gets left margin 40
        // and top margin 360, so the component starts at its bottom edge.
        params.topMargin = location[1] + target.getHeight();
        layer.addView(component.getView(), params);
        layer.setOnClickListener(v -> decor.removeView(layer));
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (guideKey != null) {
            // The key "search" stores "search_shown" as true. It is written when the guide is
            // shown, not when it is closed.
            PrefUtil.putBoolean(activity, guideKey + "_shown", true);
        }
    }
}
