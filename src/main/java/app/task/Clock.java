package app.task;

/**
 * Measures the time in nanoseconds.
 */
public abstract class Clock {
    /**
     * Returns the current time in nanoseconds.
     */
    public abstract long nanoTime();
}
