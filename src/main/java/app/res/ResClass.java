/*
 * Holds one non-final static int, ifRes, which any code may reassign.
 */
package app.res;

public final class ResClass
{
    public static int ifRes = 2131165888;
}
