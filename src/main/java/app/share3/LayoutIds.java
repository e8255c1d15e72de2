/*
 * Holds one mutable static int identifier named for the share layout.
 */
package app.share3;

public final class LayoutIds {
    public static int shareLayout = 2131558543;
}
