/*
 * Declares an empty final class with no fields or methods.
 */
package app.guide;

public final class GuideUtils {
}
