/*
 * Class with no fields, methods or explicit constructors; it defines no behaviour.
 */
package app.tasks;

public class EmptyTaskUtils {
}
