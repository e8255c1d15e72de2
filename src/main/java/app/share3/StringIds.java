/*
 * Holds three mutable static int identifiers named for share strings.
 */
package app.share3;

public final class StringIds {
    public static int shareMessage = 2131886130;
    public static int shareTitle = 2131886895;
    public static int shareHint = 2131886896;
}
