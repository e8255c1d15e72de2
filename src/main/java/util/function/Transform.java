/*
 * Functional interface whose single apply maps one argument to one result.
 */
package util.function;

@FunctionalInterface
public interface Transform<T, R> {
	R apply(T t);
}
