/*
 * Tests whether an object or int array holds a given value, treating a null array as empty so both
 * methods return false for it; objects match with Objects.equal and ints with ==, stopping at the
 * first match.
 */
package app.compat2;

import com.google.android.gms.common.internal.Objects;

public final class ArrayUtils {

    public static <T> boolean containsObject(final T[] haystack,
                                             final T needle) {
        final int length = haystack != null ? haystack.length : 0;
        for (int i = 0; i < length; i++) {
            if (Objects.equal(haystack[i], needle)) {
                return (i >= 0);
            }
        }
        return false;
    }

    public static boolean containsInt(final int[] haystack, final int needle) {
        if (haystack != null) {
            for (int i = 0; i < haystack.length; i++) {
                if (haystack[i] == needle) {
                    return true;
                }
            }
        }
        return false;
    }
}
