/*
 * Holds four public static int constants; strNew and strTry hold consecutive values.
 */
package app.resource;

public final class StringRes {
    public static int strFor = 2131952216;
    public static int strIf = 2131951622;
    public static int strNew = 2131952228;
    public static int strTry = 2131952229;
}
