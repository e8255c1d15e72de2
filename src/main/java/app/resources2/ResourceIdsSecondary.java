/*
 * Three public, non-final static int ids, read at run time rather than inlined.
 */
package app.resources2;

public final class ResourceIdsSecondary
{
    public static int thirdId = 2131230810;
    public static int fourthId = 2131230809;
    public static int fifthId = 2131230811;
}
