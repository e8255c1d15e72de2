/*
 * Holds the string resource id whose text marks manifest meta-data entries as initializers.
 */
package app.startup;

public final class ThemeResources {
    public static int themeResId = 2131886128;
}
