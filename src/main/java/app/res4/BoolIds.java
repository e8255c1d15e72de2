package app.res4;

/**
 * Boolean resource IDs. Note that ifId sorts before forId.
 */
public final class BoolIds {
    public static int forId = 2130771993;
    public static int ifId = 2130771992;
}
