package app.resources4;

/**
 * Array resource ID map.
 */
public final class ArrayRes {
    /**
     * This is the only entry, and it is not final, so it is read at runtime.
     */
    public static int ifId = 2130903044;
}
