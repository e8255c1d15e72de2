/*
 * Holds named integer codes, eight sequential values and five int arrays as public static fields,
 * all filled by the static initializer when the class is first initialized. The fields are not
 * final, so these are only starting values that any code can overwrite later.
 */
package app.cast.framework;

public final class SessionConstants {

    public static int strictfpCode;
    public static int tryCode;
    public static int volatileCode;
    public static int caseCode;
    public static int interfaceCode;
    public static int elseCode;
    public static int gotoCode;
    public static int protectedCode;
    public static int thisCode;
    public static int breakCode;
    public static int catchCode;
    public static int classCode;
    public static int transientCode;
    public static int constCode;
    public static int implementsCode;
    public static int finalCode;
    public static int instanceofCode;
    public static int superCode;
    public static int synchronizedCode;
    public static int importCode;
    public static int throwCode;
    public static int whileCode;
    public static int nativeCode;
    public static int publicCode;
    public static int returnCode;
    public static int staticCode;
    public static int newCode;
    public static int continueCode;
    public static int switchCode;
    public static int throwsCode;
    public static int defaultCode;
    public static int extendsCode;
    public static int finallyCode;
    public static int packageCode;

    public static int valueA;
    public static int valueB;
    public static int valueC;
    public static int valueD;
    public static int valueE;
    public static int valueF;
    public static int valueG;
    public static int valueH;

    public static int[] idsA;
    public static int[] idsB;
    public static int[] idsC;
    public static int[] idsD;
    public static int[] idsE;

    static {
        // Several names share a value: strictfpCode and tryCode are both 1, and volatileCode and
        // caseCode are both 2, so a value alone does not identify which name produced it.
        strictfpCode = 1;
        tryCode = 1;
        volatileCode = 2;
        caseCode = 2;
        interfaceCode = 3;
        elseCode = 3;
        gotoCode = 4;
        protectedCode = 4;
        thisCode = 5;
        breakCode = 6;
        catchCode = 7;
        classCode = 8;
        transientCode = 8;
        constCode = 9;
        implementsCode = 9;
        finalCode = 10;
        instanceofCode = 10;
        superCode = 11;
        synchronizedCode = 11;
        // The values do not follow declaration order: importCode gets 14, while throwCode and
        // whileCode get 12 and 13.
        importCode = 14;
        throwCode = 12;
        whileCode = 13;
        nativeCode = 15;
        publicCode = 16;
        returnCode = 17;
        staticCode = 18;
        // The chained assignment sets continueCode to 0 and then newCode to the same 0.
        newCode = continueCode = 0;
        switchCode = 20;
        throwsCode = 22;
        defaultCode = 23;
        extendsCode = 24;
        finallyCode = 25;
        packageCode = 26;

        // valueA to valueH run consecutively from 12 to 19, so several of them equal code values
        // above, for example valueA and throwCode are both 12.
        valueA = 12;
        valueB = 13;
        valueC = 14;
        valueD = 15;
        valueE = 16;
        valueF = 17;
        valueG = 18;
        valueH = 19;

        // idsB and idsD are zero-length arrays, so code looping over them does nothing, while the
        // other three hold two, six and four entries.
        idsA = new int[] {2130968756, 2130968758};
        idsB = new int[0];
        idsC = new int[] {2130968748, 2130968749, 2130968751, 2130968752, 2130968762, 2130968787};
        idsD = new int[0];
        idsE = new int[] {2130968757, 2130968760, 2130968764, 2130968770};
    }

}
