/*
 * Holds one mutable static int, themeAttr, which callers read at run time.
 */
package app.view;

public final class ThemeIds {

    public static int themeAttr = 2131363689;
}
