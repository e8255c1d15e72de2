/*
 * Shared constants for the cast channels: the multizone namespace built by CastUtils, the UTF-8
 * charset, and six key objects. They are all set once in the static initializer, before any other
 * code in the class can read them.
 */
package app.log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ChannelKeys {
    public static final String multizoneNamespace;
    public static final Charset charset;
    public static final com.google.android.gms.common.api.if__2.goto__2 statusKey;
    public static final com.google.android.gms.common.api.if__2.goto__2 queueKey;
    public static final com.google.android.gms.common.api.if__2.goto__2 volumeKey;
    public static final com.google.android.gms.common.api.if__2.goto__2 sessionKey;
    public static final com.google.android.gms.common.api.if__2.goto__2 mediaKey;
    public static final com.google.android.gms.common.api.if__2.goto__2 errorKey;

    static {
        // Built through CastUtils.toNamespace rather than used as a raw string.
        multizoneNamespace = CastUtils.toNamespace("com.google.cast.multizone");
        charset = StandardCharsets.UTF_8;
        // Each key is its own new instance, so no two of the six keys are the same object even
        // though they share a type.
        statusKey = new com.google.android.gms.common.api.if__2.goto__2<>();
        queueKey = new com.google.android.gms.common.api.if__2.goto__2<>();
        volumeKey = new com.google.android.gms.common.api.if__2.goto__2<>();
        sessionKey = new com.google.android.gms.common.api.if__2.goto__2<>();
        mediaKey = new com.google.android.gms.common.api.if__2.goto__2<>();
        errorKey = new com.google.android.gms.common.api.if__2.goto__2<>();
    }
}
