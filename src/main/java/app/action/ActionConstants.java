/*
 * Declares an empty final class with no members, so it carries no constants or behavior.
 */
package app.action;

public final class ActionConstants {
}
