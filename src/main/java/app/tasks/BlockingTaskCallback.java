/*
 * Lets a thread block until a task reports any outcome. Each of the three callbacks counts down a
 * one-count latch, which releases every waiter; any further countdowns have no effect.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A callback that counts down a latch on any outcome, so callers can await completion.
 */
public final class BlockingTaskCallback<T> implements TaskCallback<T> {
    public final CountDownLatch latch;

    /**
     * The NoArgs argument is never read. The latch starts at one, so the first outcome opens it.
     */
    public BlockingTaskCallback(NoArgs noArgs) {
        this.latch = new CountDownLatch(1);
    }

    @Override
    public final void onSuccess(T value) {
        this.latch.countDown();
    }

    @Override
    public final void onCanceled() {
        this.latch.countDown();
    }

    @Override
    public final void onFailure(Exception exception) {
        this.latch.countDown();
    }

    /**
     * Blocks with no time limit, and returns at once if an outcome has already arrived.
     */
    public final void await() throws InterruptedException {
        this.latch.await();
    }

    /**
     * Returns false if the timeout passes before any outcome arrives.
     */
    public final boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return this.latch.await(timeout, unit);
    }
}
