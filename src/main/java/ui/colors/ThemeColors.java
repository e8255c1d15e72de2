/*
 * Color helpers for theme attributes: they resolve attribute values from a Context or View and
 * blend one color over another by scaling its alpha and compositing.
 */
package ui.colors;

import resources.ResourceLookup;
import colorutils.BitUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class ThemeColors {

    public static boolean isMostlyOpaque(int srcColor) {
        // Zero is rejected before the alpha test; any other color needs an alpha fraction strictly
        // above 0.5.
        return srcColor != 0 && BitUtils.alphaFraction(srcColor) > 0.5d;
    }

    public static int compositeColors(int foreground,
                                      int background) {
        // The arguments are swapped for BitUtils.composite, which receives the background first.
        return BitUtils.composite(background, foreground);
    }

    public static int resolveResourceId(Context context, int attr, String description) {
        return ResourceLookup.findResourceId(
                context, attr,
                description);
    }

    public static int blendWithAlpha(
            int color,
            int color2, float proportion) {
        // Scales color2's alpha by proportion and draws it over color; for example, alpha 200 with
        // proportion 0.5 becomes 100.
        return compositeColors(
                BitUtils.withAlpha(color2, Math.round(Color.alpha(color2) * proportion)),
                color);
    }

    public static int getAttrOrDefault(
            Context context, int attr,
            int defaultValue) {
        TypedValue typedValue = ResourceLookup.getTypedValue(
                context, attr);
        // Falls back to defaultValue when the attribute lookup yields no value.
        return typedValue != null ? typedValue.data : defaultValue;
    }

    public static int getViewAttr(View view, int attr) {
        return ResourceLookup.resolveViewAttr(view, attr);
    }

    public static int blendViewAttrs(
            View view, int attr1,
            int attr2, float proportion) {
        return blendWithAlpha(
                getViewAttr(view, attr1),
                getViewAttr(view, attr2),
                proportion);
    }

    public static int getViewAttrOrDefault(
            View view, int attr,
            int defaultValue) {
        return getAttrOrDefault(view.getContext(), attr, defaultValue);
    }
}
