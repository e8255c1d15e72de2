package app.compat2;

import android.os.SystemClock;

/**
 * A {@link Clock} implementation which delegates to {@link System#currentTimeMillis()},
 * {@link System#nanoTime()}, and {@link SystemClock#elapsedRealtime()}.
 */
public class SystemClockSource implements Clock
{
    /**
     * A single shared instance; the class holds no state.
     */
    public static final SystemClockSource INSTANCE = new SystemClockSource();

    public static Clock getInstance()
    {
        return INSTANCE;
    }

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final long nanoTime() {
        return System.nanoTime();
    }

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

}
