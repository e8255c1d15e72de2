/*
 * Builds a raw Map once, in the constructor, from one Bundle entry via else__2.if__5.
 */
package app.cast.framework;

import android.os.Bundle;

import java.util.Map;

public class CastReasonMap {
    public final Map castReasonCodes;

    public CastReasonMap(Bundle bundle) {
        this.castReasonCodes = com.google.android.gms.internal.cast.else__2.if__5(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }
}
