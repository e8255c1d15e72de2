/*
 * Float helpers for planar geometry: Euclidean distance, the farthest corner of a rectangle from a
 * point, the largest of four values, an upper-bound range test and linear interpolation.
 */
package app.geometry;

public final class GeometryUtil {
    /**
     * (x2,y2) and (x3,y3) are opposite corners of the rectangle; for example, point (0,0) with
     * corners (1,1) and (3,4) gives 5, the distance to (3,4).
     */
    public static float maxDistance(float x, float y, float x2, float y2, float x3, float y3) {
        return max(distance(x, y, x2, y2), distance(x, y, x3, y2), distance(x, y, x3, y3), distance(x, y, x2, y3));
    }

    /**
     * If a is not strictly largest, b wins only when it beats both c and d; on a tie the value
     * returned is the same either way.
     */
    public static float max(float a, float b, float c, float d) {
        if (a > b && a > c && a > d) {
            return a;
        }
        if (b <= c || b <= d) {
            return c > d ? c : d;
        }
        return b;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static boolean isWithinRange(float limit, float value, float threshold) {
        return limit + threshold >= value;
    }

    public static float lerp(float a, float b, float t) {
        return (a * (1.0f - t)) + (b * t);
    }
}
