/*
 * Holds one mutable static int field named for a drawable icon.
 */
package app.ids;

public final class DrawableIds {

    public static int drawableIcon = 2131230936;
}
