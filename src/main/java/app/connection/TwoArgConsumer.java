/*
 * Generic consumer that takes two values in one accept call.
 */
package app.connection;

public interface TwoArgConsumer<T, U> {

    void accept(T t, U u);
}
