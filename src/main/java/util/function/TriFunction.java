/*
 * Functional interface whose single apply maps three arguments to one result.
 */
package util.function;

@FunctionalInterface
public interface TriFunction<T1, T2, T3, R> {
	//ternary function
	R apply(T1 t1, T2 t2, T3 t3);
}
