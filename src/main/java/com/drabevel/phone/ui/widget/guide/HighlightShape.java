/*
 * Lists the values GuideBuilder stores through setShape and returns from getShape; Rectangle is
 * the default.
 */
package com.drabevel.phone.ui.widget.guide;

/** The shape the guide cuts around the highlighted view. */
public enum HighlightShape {
    Circle, Rectangle
}
