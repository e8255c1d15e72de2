/*
 * Functional interface whose run method takes no arguments and returns no result.
 */
package util.function;

@FunctionalInterface
public interface Task {
	void run();
}
