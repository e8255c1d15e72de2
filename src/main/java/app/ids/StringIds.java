/*
 * Groups fifteen public static int fields, each named after a string. None of them are final, so
 * any code can reassign them at run time.
 */
package app.ids;

public final class StringIds {

    public static int stringBreak = 2131886313;

    public static int stringCase = 2131886308;

    public static int stringCatch = 2131886314;

    public static int stringClass = 2131886315;

    public static int stringConst = 2131886316;

    public static int stringElse = 2131886309;

    public static int stringFinal = 2131886317;

    public static int stringFor = 2131886305;

    public static int stringGoto = 2131886310;

    public static int stringIf = 2131886304;

    public static int stringNew = 2131886306;

    public static int stringSuper = 2131886318;

    public static int stringThis = 2131886311;

    public static int stringThrow = 2131886329;

    public static int stringTry = 2131886307;
}
