/*
 * Computes the fling distance from a velocity, and the inverse, using one coefficient built from
 * scroll friction and screen density.
 */
package com.drabevel.phone.util;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.ViewConfiguration;

/** Fling physics of a scrolling list (as Android's scroller has them): the distance a fling covers, and the fling that covers a distance. */
public class ScrollHelper {
    private static final float INFLEXION = 0.35f;
    /**
     * ln 0.78 / ln 0.9, about 2.358; both formulas below use it.
     */
    private static final double DECELERATION_RATE = Math.log(0.78) / Math.log(0.9);
    private final double physicalCoefficient;

    public ScrollHelper(Context context) {
        // Density times 160 gives the screen's pixels per inch.
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        physicalCoefficient = ViewConfiguration.getScrollFriction() * SensorManager.GRAVITY_EARTH * 39.37f * ppi * 0.84f;
    }

    /** The distance (px) a fling of the velocity (px/s) covers. */
    public double getFlingDistance(int velocity) {
        if (velocity == 0) {
            return 0;
        }
        double l = Math.log(INFLEXION * Math.abs(velocity) / physicalCoefficient);
        // Distance grows as velocity raised to D/(D-1), about 1.736 with D at 2.358. The sign of
        // the velocity is dropped, so -v and v cover the same distance.
        return physicalCoefficient * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0) * l);
    }

    /** The velocity (px/s) of a fling that covers the distance (px). */
    public int getFlingVelocity(double distance) {
        if (distance <= 0) {
            return 0;
        }
        // Solves the distance formula for l, so getFlingVelocity(getFlingDistance(v)) returns |v|
        // up to int truncation.
        double l = Math.log(distance / physicalCoefficient) * (DECELERATION_RATE - 1.0) / DECELERATION_RATE;
        return Math.abs((int) (Math.exp(l) * physicalCoefficient / INFLEXION));
    }
}
