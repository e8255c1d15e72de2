/*
 * Holds a single public static int, menuIf, which any code may read or reassign.
 */
package app.resource;

public final class MenuRes {
    public static int menuIf = 2131034112;
}
