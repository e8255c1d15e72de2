/*
 * Holds thirty-five keyword-named IDs, ifId through transientId, in the same order as BR. Their
 * values rise with gaps, so no two fields here share a value; being non-final, each is read at run
 * time.
 */
package app.resources4;

/**
 * String resource ID map.
 */
public final class R_string {
    public static int ifId = 2131886400;
    public static int forId = 2131886401;
    public static int newId = 2131886402;
    public static int tryId = 2131886403;
    /**
     * After the consecutive run from ifId to tryId, caseId jumps by four. Most later steps are one
     * or two.
     */
    public static int caseId = 2131886407;
    public static int elseId = 2131886409;
    public static int gotoId = 2131886410;
    public static int thisId = 2131886411;
    public static int breakId = 2131886412;
    public static int catchId = 2131886413;
    public static int classId = 2131886414;
    public static int constId = 2131886415;
    public static int finalId = 2131886417;
    public static int superId = 2131886419;
    public static int throwId = 2131886421;
    public static int whileId = 2131886422;
    public static int importId = 2131886423;
    public static int nativeId = 2131886424;
    public static int publicId = 2131886425;
    public static int returnId = 2131886426;
    public static int staticId = 2131886427;
    public static int switchId = 2131886428;
    public static int throwsId = 2131886430;
    public static int defaultId = 2131886433;
    public static int extendsId = 2131886434;
    public static int finallyId = 2131886435;
    public static int packageId = 2131886436;
    public static int privateId = 2131886438;
    public static int abstractId = 2131886439;
    /**
     * continueId has the largest step in the class, eight past abstractId at 2131886439.
     */
    public static int continueId = 2131886447;
    public static int strictfpId = 2131886448;
    public static int volatileId = 2131886450;
    public static int interfaceId = 2131886451;
    public static int protectedId = 2131886452;
    public static int transientId = 2131886454;
}
