package app.compat2;

/**
 * A collection of time unit utility functions.
 */
public final class TimeUnits {

    /*
     * Converts a duration in milliseconds to seconds, or returns -1 if given -1.
     */
    public static int toSeconds(final int timeMillis) {
        // Other values truncate toward zero, so 1999 becomes 1 and -1500 becomes -1; only an input
        // of -1 is passed through as a marker.
        return (timeMillis == -1) ? -1 : (timeMillis / 1000);
    }

}
