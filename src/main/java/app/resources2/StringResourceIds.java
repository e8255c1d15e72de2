/*
 * Holds twenty-one public static int ids; their values do not follow declaration order, so the
 * order of the fields carries no meaning.
 */
package app.resources2;

public final class StringResourceIds
{
    /**
     * None of these fields is final, so callers read the current value at run time instead of a
     * constant copied in at compile time, and an assignment anywhere changes what every reader
     * sees.
     */
    public static int breakStringId = 2131886793;
    public static int caseStringId = 2131886788;
    public static int catchStringId = 2131886794;
    public static int classStringId = 2131886795;
    public static int constStringId = 2131886796;
    public static int elseStringId = 2131886789;
    public static int finalStringId = 2131886797;
    public static int forStringId = 2131886771;
    public static int gotoStringId = 2131886791;
    public static int ifStringId = 2131886770;
    public static int importStringId = 2131886869;
    public static int nativeStringId = 2131886870;
    public static int newStringId = 2131886772;
    public static int publicStringId = 2131886871;
    public static int returnStringId = 2131886872;
    public static int staticStringId = 2131887071;
    public static int superStringId = 2131886866;
    public static int thisStringId = 2131886792;
    public static int throwStringId = 2131886867;
    public static int tryStringId = 2131886787;
    public static int whileStringId = 2131886868;
}
