package app.compat2;

/**
 * An abstract source of time information. Useful for mocking time sources in unit tests.
 */
public interface Clock {

    /**
     * Returns the current time, in milliseconds since epoch.
     *
     * @see System#currentTimeMillis()
     */
    public long currentTimeMillis();

    /**
     * Returns the current time, in nanoseconds since a fixed but arbitrary starting point.
     *
     * @see System#nanoTime()
     */
    public long nanoTime();

    /**
     * Returns the current time, in milliseconds since the system booted, including sleep.
     *
     * @see android.os.SystemClock#elapsedRealtime()
     */
    public long elapsedRealtime();

}
