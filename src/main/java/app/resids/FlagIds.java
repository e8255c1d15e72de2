package app.resids;

/**
 * Small integer codes, unlike the other ID classes.
 */
public class FlagIds
{
	/**
	 * These are static final compile-time constants, so javac inlines them into the code that uses
	 * them. After a value changes, every class that uses it must be recompiled. The set has gaps:
	 * 4, 5 and 9 have no field.
	 */
	public static final int flag0  = 0x00;
	public static final int flag1  = 0x01;
	public static final int flag2  = 0x02;
	public static final int flag3  = 0x03;

	public static final int flag6  = 0x06;
	public static final int flag7  = 0x07;
	public static final int flag8  = 0x08;
	public static final int flag10 = 0x0a;
	public static final int flag11 = 0x0b;
	public static final int flag12 = 0x0c;
	public static final int flag13 = 0x0d;
	public static final int flag14 = 0x0e;
	public static final int flag15 = 0x0f;
}
