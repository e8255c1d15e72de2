/*
 * Single-method interface, usable as a lambda, that hands a source the ValueSink it may push
 * values into.
 */
package app.reactive;

@FunctionalInterface
public interface SubscribeSource<T> {
    void subscribe(ValueSink<T> valueSink);
}
