/*
 * Holds public static int constants that all lie between 2131558400 and 2131558427, except
 * drawableReturn.
 */
package app.resource;

public final class DrawableRes {
    public static int drawableBreak = 2131558415;
    public static int drawableCase = 2131558411;
    public static int drawableCatch = 2131558416;
    public static int drawableClass = 2131558417;
    public static int drawableConst = 2131558418;
    public static int drawableElse = 2131558412;
    public static int drawableFinal = 2131558419;
    public static int drawableFor = 2131558402;
    public static int drawableGoto = 2131558413;
    public static int drawableIf = 2131558400;
    public static int drawableImport = 2131558424;
    public static int drawableNative = 2131558425;
    public static int drawableNew = 2131558403;
    public static int drawablePublic = 2131558427;
    /**
     * At 2131558789, this lies well past the others, while drawableIf holds the lowest value,
     * 2131558400.
     */
    public static int drawableReturn = 2131558789;
    public static int drawableSuper = 2131558421;
    public static int drawableThis = 2131558414;
    public static int drawableThrow = 2131558422;
    public static int drawableTry = 2131558405;
    public static int drawableWhile = 2131558423;
}
