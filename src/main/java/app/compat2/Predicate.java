package app.compat2;

/**
 * Represents a boolean-valued function of one argument.
 */
public interface Predicate<T> {

    /**
     * Evaluates this predicate on the given argument.
     */
    boolean apply(T t);
}
