/*
 * Lists the highlight shapes that GuideBuilder measures and GuideView draws.
 */
package app.guide;

public enum HighlightShape {
    Rectangle, Circle, Oval, RoundRect
}
