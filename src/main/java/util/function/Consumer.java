/*
 * Functional interface that takes one value and returns nothing, for side effects.
 */
package util.function;

@FunctionalInterface
public interface Consumer<T> {
	void accept(T t);
}
