/*
 * Builds indexed parameter keys by appending a positive index to a fixed prefix. For example,
 * keyCm(3) gives "cm3" and keyAmpPr(2) gives "&pr2". keyCd and keyCdDefault return identical keys,
 * and so do keyCm and keyCmDefault.
 */
package measurement;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.w0_2;

@VisibleForTesting
public final class KeyBuilder {
    public static String keyPr(int idx) {
        return buildKey("pr", idx);
    }

    public static String keyAmpIl(int idx) {
        return buildKey("&il", idx);
    }

    public static String keyAmpPromo(int idx) {
        return buildKey("&promo", idx);
    }

    public static String keyPromo(int idx) {
        return buildKey("promo", idx);
    }

    public static String buildKey(String prefix, int idx) {
        // An index of 0 or below is logged through w0_2 with the prefix and yields an empty key,
        // so keyPi(0) returns "" rather than "pi0".
        if (idx <= 0) {
            w0_2.if__5("index out of range for prefix", prefix);
            return "";
        }

        return (prefix + idx);
    }

    public static String keyIl(int idx) {
        return buildKey("il", idx);
    }

    public static String keyCd(int idx) {
        return buildKey("cd", idx);
    }

    public static String keyPi(int idx) {
        return buildKey("pi", idx);
    }

    public static String keyCdDefault(int idx) {
        return buildKey("cd", idx);
    }

    public static String keyCm(int idx) {
        return buildKey("cm", idx);
    }

    public static String keyAmpPr(int idx) {
        return buildKey("&pr", idx);
    }

    public static String keyCmDefault(int idx) {
        return buildKey("cm", idx);
    }
}
