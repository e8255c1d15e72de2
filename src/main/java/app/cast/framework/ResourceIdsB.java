/*
 * Holds thirty integer identifiers in public static fields that are not final. Callers read them
 * by field name, and any code could reassign them at run time.
 */
package app.cast.framework;

public final class ResourceIdsB {
    public static int abstractId = 2131886241;
    public static int breakId = 2131886213;
    public static int caseId = 2131886201;
    public static int catchId = 2131886214;
    public static int classId = 2131886216;
    public static int constId = 2131886219;
    /**
     * Do not assume these ids sit in one contiguous range: continueId lies far above the rest.
     */
    public static int continueId = 2131886698;
    public static int defaultId = 2131886236;
    public static int elseId = 2131886209;
    public static int extendsId = 2131886237;
    public static int finalId = 2131886224;
    public static int finallyId = 2131886238;
    public static int forId = 2131886195;
    public static int gotoId = 2131886211;
    public static int ifId = 2131886193;
    public static int importId = 2131886228;
    public static int nativeId = 2131886230;
    public static int newId = 2131886196;
    public static int packageId = 2131886239;
    public static int privateId = 2131886240;
    public static int publicId = 2131886231;
    public static int returnId = 2131886232;
    public static int staticId = 2131886233;
    public static int superId = 2131886225;
    public static int switchId = 2131886234;
    public static int thisId = 2131886212;
    public static int throwId = 2131886226;
    public static int throwsId = 2131886235;
    public static int tryId = 2131886197;
    public static int whileId = 2131886227;
}
