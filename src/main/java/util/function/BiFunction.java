/*
 * Functional interface whose single apply maps two arguments to one result.
 */
package util.function;

@FunctionalInterface
public interface BiFunction<T1, T2, R> {
	//binary function
	R apply(T1 t1, T2 t2);
}
