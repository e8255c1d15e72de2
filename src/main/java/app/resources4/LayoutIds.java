/*
 * Holds thirty keyword-named IDs as mutable static ints, declared in ascending value. Their order
 * matches the first thirty fields of BR, from ifId to continueId, though the numbers themselves
 * differ.
 */
package app.resources4;

/**
 * Resource ID map.
 */
public final class LayoutIds {
    public static int ifId = 2131230854;
    public static int forId = 2131230855;
    /**
     * The steps are uneven here: forId to newId jumps by 74 and newId to tryId by 79. After that
     * the values run nearly consecutively.
     */
    public static int newId = 2131230929;
    public static int tryId = 2131231008;
    public static int caseId = 2131231009;
    public static int elseId = 2131231010;
    public static int gotoId = 2131231011;
    public static int thisId = 2131231012;
    public static int breakId = 2131231013;
    public static int catchId = 2131231014;
    public static int classId = 2131231015;
    /**
     * constId skips one value past classId, and several later fields, such as nativeId, returnId
     * and switchId, skip more.
     */
    public static int constId = 2131231017;
    public static int finalId = 2131231018;
    public static int superId = 2131231019;
    public static int throwId = 2131231020;
    public static int whileId = 2131231021;
    public static int importId = 2131231022;
    public static int nativeId = 2131231025;
    public static int publicId = 2131231026;
    public static int returnId = 2131231031;
    public static int staticId = 2131231032;
    public static int switchId = 2131231041;
    public static int throwsId = 2131231042;
    public static int defaultId = 2131231045;
    public static int extendsId = 2131231046;
    public static int finallyId = 2131231051;
    public static int packageId = 2131231053;
    public static int privateId = 2131231055;
    public static int abstractId = 2131231056;
    public static int continueId = 2131231057;
}
