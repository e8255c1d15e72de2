/*
 * Final class with no members; it cannot be subclassed or hold state.
 */
package com.google.android.gms.cast;

public final class continue__2 {
}
