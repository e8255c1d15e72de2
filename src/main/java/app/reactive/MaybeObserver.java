/*
 * Callbacks for a handle, an error or completion; type T appears in no method.
 */
package app.reactive;

import u8.if__2;

public interface MaybeObserver<T> {
    void onSubscribe(if__2 handle);
    void onError(Throwable error);
    void onComplete();
}
