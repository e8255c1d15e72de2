package app.resources4;

/**
 * Integer constants, assigned when the class is initialised.
 */
public class BindingVariableIds {
    /**
     * Because these are assigned in the static block, they are not constant expressions and cannot
     * be switch case labels.
     */
    public static final int FOR_ID;
    public static final int ZERO_ID;
    public static final int FIFTEEN_ID;

    static {
        FOR_ID = 3;
        ZERO_ID = 0;
        FIFTEEN_ID = 15;
    }
}
