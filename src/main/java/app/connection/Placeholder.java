/*
 * An empty final class with no fields or methods, only a type.
 */
package app.connection;

public final class Placeholder {
}
