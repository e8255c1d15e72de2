/*
 * Holds one non-final static int, ifRes, which any code may reassign.
 */
package app.res;

public final class ResWhile
{
    public static int ifRes = 2131951981;
}
