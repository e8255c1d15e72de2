package app.res;

/**
 * Unlike the other classes, these two fields are final. They are assigned in a static initializer
 * rather than at declaration, so they are not compile-time constants. Other classes therefore read
 * them at run time instead of inlining them.
 */
public class ResIf
{
    public static final int ifRes;
    public static final int forRes;

    /**
     * Each final field must be assigned exactly once here. The order of the two assignments does
     * not matter, since neither reads the other.
     */
    static
    {
        forRes = 15;
        ifRes = 3;
    }

    // The Me module's resources under the names its code uses.
    public static int presenter = com.drabevel.module_me.BR.presenter;
    public static int variableId = com.drabevel.module_me.BR.viewModel;
    public static int viewModel = com.drabevel.module_me.BR.viewModel;
}
