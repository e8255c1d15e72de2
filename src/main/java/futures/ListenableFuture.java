/*
 * A Future that can also run a listener on a chosen executor; Futures.addCallback builds on it.
 */
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
	void addListener(Runnable listener, Executor executor);
}
