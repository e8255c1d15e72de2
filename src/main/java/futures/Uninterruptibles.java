/*
 * Blocks in future.get until it returns or throws ExecutionException, retrying after every
 * interrupt. The finally block then restores the thread's interrupt flag if any interrupt was
 * swallowed.
 */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Uninterruptibles {
	public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
		boolean interrupted = false;
		try {
			while (true) {
				try {
					return future.get();
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}
		} finally {
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
