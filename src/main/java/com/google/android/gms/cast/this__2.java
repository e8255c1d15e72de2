/*
 * Declares an empty, deprecated interface with no members to implement.
 */
package com.google.android.gms.cast;

@Deprecated
public interface this__2 {
}
