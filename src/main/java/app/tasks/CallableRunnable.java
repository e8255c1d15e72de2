/*
 * Runs a Callable and settles the given TaskImpl with its return value or with what it threw. A
 * throwable that is not an Exception is wrapped in a RuntimeException, so setException always
 * receives an Exception.
 */
package app.tasks;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {
    public final TaskImpl source;
    public final Callable callable;

    public CallableRunnable(TaskImpl source, Callable callable) {
        this.source = source;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            Object value = this.callable.call();
            this.source.setResult(value);
        } catch (Exception exception) {
            this.source.setException(exception);
        } catch (Throwable throwable) {
            this.source.setException(new RuntimeException(throwable));
        }
    }
}
