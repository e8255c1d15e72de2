/*
 * Holds forty-five integer IDs as public static fields: thirty-eight named after Java keywords,
 * then idA through idG. None is final, so the compiler does not inline them into callers. Every
 * use reads the field at run time, and any code that assigns one changes what later readers see.
 */
package app.resources4;

/**
 * Resource ID map.
 */
public final class BR {
    /**
     * Values rise in declaration order. One value is skipped between ifId and forId, and from
     * forId through synchronizedId the values are consecutive.
     */
    public static int ifId = 2131558501;
    public static int forId = 2131558503;
    public static int newId = 2131558504;
    public static int tryId = 2131558505;
    public static int caseId = 2131558506;
    public static int elseId = 2131558507;
    public static int gotoId = 2131558508;
    public static int thisId = 2131558509;
    public static int breakId = 2131558510;
    public static int catchId = 2131558511;
    public static int classId = 2131558512;
    public static int constId = 2131558513;
    public static int finalId = 2131558514;
    public static int superId = 2131558515;
    public static int throwId = 2131558516;
    public static int whileId = 2131558517;
    public static int importId = 2131558518;
    public static int nativeId = 2131558519;
    public static int publicId = 2131558520;
    public static int returnId = 2131558521;
    public static int staticId = 2131558522;
    public static int switchId = 2131558523;
    public static int throwsId = 2131558524;
    public static int defaultId = 2131558525;
    public static int extendsId = 2131558526;
    public static int finallyId = 2131558527;
    public static int packageId = 2131558528;
    public static int privateId = 2131558529;
    public static int abstractId = 2131558530;
    public static int continueId = 2131558531;
    public static int strictfpId = 2131558532;
    public static int volatileId = 2131558533;
    public static int interfaceId = 2131558534;
    public static int protectedId = 2131558535;
    public static int transientId = 2131558536;
    public static int implementsId = 2131558537;
    public static int instanceofId = 2131558538;
    public static int synchronizedId = 2131558539;
    /**
     * idA and idB continue straight on from synchronizedId, at 2131558540 and 2131558541.
     */
    public static int idA = 2131558540;
    public static int idB = 2131558541;
    /**
     * The run breaks here: idC jumps to 2131558588, and idE later jumps to 2131558621, so no field
     * in this class holds the values in between.
     */
    public static int idC = 2131558588;
    public static int idD = 2131558589;
    public static int idE = 2131558621;
    public static int idF = 2131558622;
    public static int idG = 2131558623;
}
