package app.res3;

/**
 * Resource id values; mutable static fields.
 */
public final class StringRes {
    public static int ifRes = 2131558635;
    public static int forRes = 2131558636;
    public static int newRes = 2131558637;
    public static int tryRes = 2131558638;
    public static int caseRes = 2131558639;
    public static int elseRes = 2131558640;
    public static int gotoRes = 2131558641;
    public static int thisRes = 2131558642;
    public static int breakRes = 2131558643;
    public static int catchRes = 2131558644;
    public static int classRes = 2131558645;
    public static int constRes = 2131558646;
    public static int finalRes = 2131558647;

    /**
     * publicRes and nativeRes are declared out of numeric order, 2131558653 before 2131558652.
     */
    public static int superRes = 2131558648;
    public static int throwRes = 2131558649;
    public static int whileRes = 2131558650;
    public static int importRes = 2131558651;
    public static int publicRes = 2131558653;
    public static int nativeRes = 2131558652;
    public static int returnRes = 2131558654;
    public static int staticRes = 2131558655;
}
