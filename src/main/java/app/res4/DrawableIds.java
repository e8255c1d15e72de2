package app.res4;

/**
 * Drawable IDs. The keyword-style names match those in other ID classes, but the values are
 * separate per resource type and not interchangeable.
 */
public final class DrawableIds {
    public static int forId = 2131165339;
    public static int ifId = 2131165338;
    public static int newId = 2131165340;
    public static int tryId = 2131165341;
}
