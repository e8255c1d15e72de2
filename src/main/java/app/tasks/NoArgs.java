/*
 * Marker class with no members, used as a distinct constructor parameter type.
 */
package app.tasks;

public final class NoArgs {
}
