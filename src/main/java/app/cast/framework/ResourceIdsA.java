/*
 * Five integer ids held in mutable public static fields; their names do not follow the order of
 * their values.
 */
package app.cast.framework;

public final class ResourceIdsA {
    public static int idFifth = 2131558454;
    public static int idFirst = 2131558449;
    public static int idFourth = 2131558448;
    public static int idSecond = 2131558452;
    public static int idThird = 2131558453;
}
