/*
 * Callbacks for an outcome with no value: a subscription handle, then completion or an error.
 */
package app.reactive;

import u8.if__2;

public interface CompletableObserver {
    void onSubscribe(if__2 handle);
    void onComplete();
    void onError(Throwable error);
}
