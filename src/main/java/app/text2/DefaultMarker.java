/*
 * A marker type carrying no data.
 */
package app.text2;

public final class DefaultMarker implements Marker {
}
