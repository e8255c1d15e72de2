/*
 * FutureTask that MeasurementExecutor creates for each submitted job. When the job throws, the
 * failure goes to the manager's uncaught exception handler if one is set; otherwise it is logged
 * at error level under GAv4 when that level is enabled.
 */
package measurement;

import android.util.Log;

import java.util.concurrent.FutureTask;

public final class MeasurementTask extends FutureTask {
    public final MeasurementExecutor executor;

    public MeasurementTask(MeasurementExecutor measurementExecutor, Runnable runnable, Object obj) {
        super(runnable, obj);
        this.executor = measurementExecutor;
    }

    @Override // java.util.concurrent.FutureTask
    public final void setException(Throwable exception) {
        Thread.UncaughtExceptionHandler exceptionHandler = MeasurementManager.getExceptionHandler(this.executor.measurementContext);
        if (exceptionHandler != null) {
            exceptionHandler.uncaughtException(Thread.currentThread(), exception);
        } else if (Log.isLoggable("GAv4", 6)) {
            Log.e("GAv4", "MeasurementExecutor: job failed with ".concat(String.valueOf(exception)));
        }
        // Called in every case, so the future still completes exceptionally and get() throws
        // ExecutionException.
        super.setException(exception);
    }
}
