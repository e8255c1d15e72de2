/*
 * Produces a Context carrying a theme taken from layout attributes or a default style.
 * createThemedContext reads a theme id through styleAttrs. When that id is non-zero and differs
 * from what an existing try__2 context reports, it wraps the context in a new try__2. It then
 * layers any theme found through themeAttrs on top.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import class_.try__2;

import app.res2.for__2;

public class ThemeOverlayUtils {

    public static final int[] styleAttrs = {for__2.abstract__3};
    public static final int[] themeAttrs = {android.R.attr.theme, for__2.f};

    public static int getThemeAttrValue(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, themeAttrs);
        // Index 0 is android:theme and index 1 is the second entry of themeAttrs, following the
        // array order. If both are set, android:theme wins; if only the second is set, its id is
        // returned; if neither is set, the result is 0.
        int androidThemeId = typedArray.getResourceId(0, 0);
        int styleId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        if (androidThemeId == 0) {
            return styleId;
        }
        return androidThemeId;
    }

    public static int getThemeResourceId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int id = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return id;
    }

    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeId = getThemeResourceId(context, attrs, defStyleAttr, defStyleRes);
        if (themeId != 0) {
            boolean useThemedContext = true;
            // Skip wrapping when the context already carries the same theme.
            if (context instanceof try__2 && ((try__2) context).new__4() == themeId) {
                useThemedContext = false;
            }
            if (useThemedContext) {
                try__2 wrappedContext = new try__2(context, themeId);
                int childThemeId = getThemeAttrValue(context, attrs);
                if (childThemeId != 0) {
                    wrappedContext.getTheme().applyStyle(childThemeId, true);
                }
                return wrappedContext;
            }
        }
        return context;
    }
}
