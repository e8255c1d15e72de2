/*
 * Creates MeasurementThreads named "measurement-1", "measurement-2" and so on from a static
 * counter shared by all factory instances. The constructor argument is not used.
 */
package measurement;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class MeasurementThreadFactory implements ThreadFactory {
    public static final AtomicInteger threadCount = new AtomicInteger();

    public MeasurementThreadFactory(EmptyConfig hitParams) {
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        return new MeasurementThread(r, "measurement-".concat(String.valueOf(threadCount.incrementAndGet())));
    }
}
