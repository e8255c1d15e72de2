package resources;

/**
 * Unlike the id classes, these are compile-time constants and are inlined into callers.
 */
public class IntConstants {
    public static final int caseValue = 8;
	public static final int elseValue = 9;
	public static final int forValue = 2;
	public static final int gotoValue = 15;
	public static final int ifValue = 0;
	public static final int newValue = 3;
	public static final int tryValue = 5;
}
