/*
 * Final class with no fields, methods or behaviour.
 */
package app.ui.base;

public final class EmptyWidgetType {}
