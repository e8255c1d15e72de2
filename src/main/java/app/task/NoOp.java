/*
 * Empty final class with no members and no declared constructor.
 */
package app.task;

public final class NoOp {
}
