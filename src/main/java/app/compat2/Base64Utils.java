package app.compat2;

import android.util.Base64;

/**
 * Standard Base64 encoding.
 */
public final class Base64Utils {

    /**
     * Returns a Base64-encoded string of the provided data.
     */
    public static String encodeBase64(final byte[] data) {
        // Base64.DEFAULT pads and inserts line breaks; null input gives null.
        return data == null ? null : Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Returns a URL-safe Base64-encoded string of the provided data.
     */
    public static String encodeBase64UrlSafe(final byte[] data) {
        // No padding and no line breaks, so the result can go straight into URLs.
        return data == null
            ? null
            : Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

}
