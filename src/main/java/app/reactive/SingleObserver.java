/*
 * Callbacks for a subscription handle and an error; no success callback is declared.
 */
package app.reactive;

import u8.if__2;

public interface SingleObserver<T> {
    void onSubscribe(if__2 handle);
    void onError(Throwable e);
}
