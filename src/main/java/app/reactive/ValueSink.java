/*
 * Adds nothing to ValueListener; it names the receiving end that SubscribeSource hands out.
 */
package app.reactive;

public interface ValueSink<T> extends ValueListener<T> {
}
