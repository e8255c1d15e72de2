/*
 * Compile-time int constants. The later names are aliases of earlier ones, so several names share
 * one value.
 */
package resources;

public class IntConstants {
    public static final int caseValue = 8;
	public static final int elseValue = 9;
	public static final int forValue = 2;
	public static final int gotoValue = 15;
	public static final int ifValue = 0;
	public static final int newValue = 3;
	public static final int tryValue = 5;

    /**
     * The aliases chain as follows: _all is 0, every listener-style alias is 3, and viewModel,
     * item and stateVariable are all 15. Being final, they are inlined into callers.
     */
    public static final int _all = ifValue;
    public static final int listener = newValue;
    public static final int viewModel = gotoValue;
    public static final int item = viewModel;
    public static final int stateVariable = viewModel;
    public static final int originalViewModel = 20;
    public static final int adapter = 21;
    public static final int layoutManager = 22;
    /**
     * fragmentViewModel equals originalViewModel, so both are 20.
     */
    public static final int fragmentViewModel = originalViewModel;
    public static final int clickVariable = listener;
    public static final int clickProxy = listener;
    public static final int actionHandler = listener;
    public static final int playerControls = listener;
}
