/*
 * Receives either the result of a future or the Throwable it failed with.
 */
package futures;

public interface FutureCallback<V> {
	void onSuccess(V result);
	void onFailure(Throwable t);
}
