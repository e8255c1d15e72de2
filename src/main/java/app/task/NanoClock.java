/*
 * Clock that reads System.nanoTime, shared through INSTANCE.
 */
package app.task;

public final class NanoClock extends Clock {

    public static final NanoClock INSTANCE = new NanoClock();

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
