/*
 * Two callbacks: onNext for each value and onComplete; no error callback is declared.
 */
package app.reactive;

public interface ValueListener<T> {
    void onNext(T t);
    void onComplete();
}
