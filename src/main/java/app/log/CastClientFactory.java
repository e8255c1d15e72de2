/*
 * Builds the CastClient that the Play services API layer binds to, passing on the context, looper,
 * client settings and both connection callbacks.
 */
package app.log;

import android.content.Context;
import android.os.Looper;

public final class CastClientFactory extends com.google.android.gms.common.api.if__2.if__3 {
    public CastClientFactory() {
    }

    @Override
    public final com.google.android.gms.common.api.if__2.else__2 buildClient(Context context, Looper looper, com.google.android.gms.common.internal.try__2 clientSettings, Object options, com.google.android.gms.common.api.goto__2.if__2 callbacks, com.google.android.gms.common.api.goto__2.for__2 listener) {
        // The options argument is cast before the client is built, so options of any other type
        // throw a ClassCastException here.
        com.google.android.gms.common.api.if__2.try__2.new__2 apiOptions = (com.google.android.gms.common.api.if__2.try__2.new__2) options;
        return new CastClient(context, looper, clientSettings, callbacks, listener);
    }
}
