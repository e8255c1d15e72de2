package app.res3;

/**
 * Compile-time constants, unlike the mutable id fields in this package, so uses are inlined.
 */
public class FlagConstants {
    public static final int ifFlag = 0;

    public static final int forFlag = 3;

    public static final int newFlag = 15;
}
