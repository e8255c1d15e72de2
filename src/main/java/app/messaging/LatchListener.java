/*
 * Counts a shared CountDownLatch down by one each time onComplete is called, letting a thread
 * waiting on the latch resume once enough tasks have completed.
 */
package app.messaging;

import java.util.concurrent.CountDownLatch;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

public final class LatchListener implements OnCompleteListener {
    public final CountDownLatch latch;

    public LatchListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onComplete(Task task) {
        this.latch.countDown();
    }
}
