package app.res4;

/**
 * Colour resource ID.
 */
public final class ColorIds {
    public static int ifId = 2131034115;
}
