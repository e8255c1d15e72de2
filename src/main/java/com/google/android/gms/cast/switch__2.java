/*
 * Holds one public static int value that other code can read or reassign.
 */
package com.google.android.gms.cast;

public final class switch__2 {
	public static int if__5 = 2131886222;
}
