/*
 * Single-method interface, usable as a lambda, that receives an Observer of T or of any supertype.
 */
package app.reactive;

@FunctionalInterface
public interface ObserverOperator<T> {
    void apply(Observer<? super T> observer);
}
