/*
 * Holds one mutable static int identifier named for the share theme.
 */
package app.share3;

public final class StyleIds {
    public static int themeShare = 2131952788;
}
