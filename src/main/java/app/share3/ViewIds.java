/*
 * Holds eight mutable static int identifiers, one per named share view element. The fields are not
 * final, so any code can reassign them.
 */
package app.share3;

public final class ViewIds {
    public static int rootView = 2131361965;
    public static int titleView = 2131362623;
    public static int messageView = 2131362624;
    public static int iconView = 2131362625;
    public static int shareButton = 2131362626;
    public static int cancelButton = 2131362627;
    public static int progressBar = 2131362628;
    public static int closeButton = 2131362629;
}
