/*
 * Converts dp to pixels and reads the screen size from the context's display metrics.
 */
package com.drabevel.phone.util;

import android.content.Context;

/** dp/px and screen-size helpers of the DF screens. */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.625 is
        // 26.25 + 0.5 = 26.75, so 26 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }

    public static int getScreenHeight(Context context) { return context.getResources().getDisplayMetrics().heightPixels; }

    /** The shorter side of the screen. */
    public static int getMinHeight(Context context) { return Math.min(getScreenWidth(context), getScreenHeight(context)); }
}
