/*
 * Callbacks for a subscription handle, each item of type T, an error and completion.
 */
package app.reactive;

import u8.if__2;

public interface Observer<T> {
    void onSubscribe(if__2 handle);
    void onNext(T item);
    void onError(Throwable error);
    void onComplete();
}
