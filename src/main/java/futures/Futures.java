/*
 * Turns a ListenableFuture's completion into a FutureCallback call. addCallback wraps the callback
 * in a CallbackListener and registers it on the future with the caller's executor. When the
 * listener runs, it first asks a ThrowableHolder future for a stored failure, then reads the value
 * through getDoneChecked. That read requires the future to be finished and ignores thread
 * interrupts. Each path ends in exactly one onFailure or onSuccess call.
 */
package futures;

import base.Checks;
import base.ToStringHelper;

import app.error.ThrowableExtractor;
import app.error.ThrowableHolder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class Futures extends FutureBase {
	/**
	 * The state check lets the read never block: it is only valid once the future reports done.
	 * The actual read goes through Uninterruptibles so an interrupt cannot abort it.
	 */
	public static <V> V getDoneChecked(Future<V> future) throws ExecutionException {
		Checks.checkState(future.isDone(), "Future was expected to be done: %s", future);
		return Uninterruptibles.getUninterruptibly(future);
	}

	public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
		Checks.checkNotNull(callback);
		future.addListener(new CallbackListener<V>(future, callback), executor);
	}

	/**
	 * Holds the future and callback for one registration. It is run by the future's listener
	 * mechanism after completion.
	 */
	public static final class CallbackListener<V> implements Runnable {
		public final Future<V> future;
		public final FutureCallback<? super V> callback;

		public CallbackListener(Future<V> future, FutureCallback<? super V> callback) {
			this.future = future;
			this.callback = callback;
		}

		@Override
		public void run() {
			// A holder that reports a Throwable fails fast without calling get. A null result
			// falls through to the normal read.
			if (future instanceof ThrowableHolder) {
				Throwable t = ThrowableExtractor.extractThrowable((ThrowableHolder) future);
				if (t != null) {
					callback.onFailure(t);
					return;
				}
			}

			V value;
			try {
				value = getDoneChecked(future);
			} catch (ExecutionException e) {
				// Unwraps the ExecutionException so the callback sees the task's own exception
				// instead of the wrapper.
				callback.onFailure(e.getCause());
				return;
			} catch (RuntimeException | Error e) {
				// Other unchecked problems from the read, such as the CancellationException that
				// Future.get throws for a cancelled future, are reported as the failure itself.
				callback.onFailure(e);
				return;
			}

			callback.onSuccess(value);
		}

		@Override
		public String toString() {
			// Shows only the callback, not the future.
			return ToStringHelper.of(this).addValue(callback).toString();
		}
	}
}
