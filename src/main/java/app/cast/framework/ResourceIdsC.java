/*
 * Two integer ids held in mutable public static fields.
 */
package app.cast.framework;

public final class ResourceIdsC {
    public static int forId = 2131951899;
    public static int ifId = 2131951897;
}
