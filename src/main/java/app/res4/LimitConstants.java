/*
 * Holds one limit, maxCount, set to 15 when the class initialises.
 */
package app.res4;

public class LimitConstants {
    public static final int maxCount;

    static {
        maxCount = 15;
    }
}
