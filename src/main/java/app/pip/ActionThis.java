/*
 * Declares an empty final class with no fields or methods.
 */
package app.pip;

public final class ActionThis {
}
