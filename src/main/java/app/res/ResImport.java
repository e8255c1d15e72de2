/*
 * Holds non-final static values shared by any reader: two int arrays, fourteen ints set to 1
 * through 14, and two ints left at zero.
 */
package app.res;

public final class ResImport
{
    public static int[] ifRes = {2130969184};
    /**
     * forRes and tryRes have no initialiser, so they read 0 until assigned.
     */
    public static int forRes;
    public static int tryRes;
    /**
     * Fifteen ascending entries; the trailing comma adds no element.
     */
    public static int[] newRes = {
        2130969251,
        2130969252,
        2130969253,
        2130969254,
        2130969265,
        2130969340,
        2130969341,
        2130969342,
        2130969343,
        2130969529,
        2130969571,
        2130969591,
        2130969592,
        2130969593,
        2130969594,
    };
    public static int caseRes = 1;
    public static int elseRes = 2;
    public static int gotoRes = 3;
    public static int thisRes = 4;
    public static int breakRes = 5;
    public static int catchRes = 6;
    public static int classRes = 7;
    public static int constRes = 8;
    public static int finalRes = 9;
    public static int superRes = 10;
    public static int throwRes = 11;
    public static int whileRes = 12;
    public static int importRes = 13;
    public static int nativeRes = 14;
}
