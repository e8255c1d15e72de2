/*
 * Runs measurement work on a single thread: core and maximum pool size are both 1, and an
 * unbounded queue holds waiting tasks. The factory makes every worker a MeasurementThread, which
 * checkWorkerThread relies on. newTaskFor wraps each task in a MeasurementTask, so failures are
 * reported through the owning manager's exception handler.
 */
package measurement;

import concurrent.ExecutorCloser;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MeasurementExecutor extends ThreadPoolExecutor implements AutoCloseable {
    public final MeasurementManager measurementContext;

    public MeasurementExecutor(MeasurementManager measurementManager) {
        super(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
        this.measurementContext = measurementManager;
        setThreadFactory(new MeasurementThreadFactory(null));
        // The one worker may exit after a minute idle, and the next task starts a fresh thread.
        allowCoreThreadTimeOut(true);
    }

    @Override
    public void close() {
        ExecutorCloser.close(this);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        return new MeasurementTask(this, runnable, obj);
    }
}
