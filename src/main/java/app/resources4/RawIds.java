package app.resources4;

/**
 * Raw resource ID map.
 */
public final class RawIds {
    /**
     * This is the only entry, and it is not final, so it is read at runtime.
     */
    public static int ifId = 2131689472;
}
