/*
 * Holds two sets of int constants: flag0 to flag15, where each flagN equals N written in hex
 * (flag10 is 0x0a, that is 10), and the binding variable ids below. All are static final
 * compile-time constants, so callers inline the numbers and must be recompiled when one changes.
 */
package app.resids;

public class FlagIds
{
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
	// Binding variable ids by name, numbered as a BR numbers them: _all 0, then the names in order.
	public static final int _all = 0;
	public static final int activityStateVariable = 1;
	/**
	 * Order is by character code, so adBinder (capital B) comes before adapterVariable. A name
	 * inserted in the middle shifts every later number by one.
	 */
	public static final int adBinder = 2;
	public static final int adapterVariable = 3;
	public static final int clickHandler = 4;
	public static final int data = 5;
	public static final int dataModel = 6;
	public static final int fragmentListener = 7;
	public static final int group = 8;
	public static final int homeViewModel = 9;
	public static final int itemModel = 10;
	public static final int layoutManager = 11;
	public static final int listener = 12;
	public static final int presenter = 13;
	public static final int scrollHelperVariable = 14;
	public static final int series = 15;
	public static final int state = 16;
	public static final int stateVariable = 17;
	public static final int target = 18;
	public static final int title = 19;
	public static final int viewModel = 20;
}
