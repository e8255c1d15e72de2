/*
 * An empty final class with no members or behavior.
 */
package ads3;

public final class HttpTrackerMarker {
}
