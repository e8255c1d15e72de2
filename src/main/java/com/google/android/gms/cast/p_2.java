/*
 * Builds the Cast API client for the Google API framework. It casts the supplied options to
 * case__2.new__2, requires them to be non-null, and passes four of their fields to a new
 * CastClient, together with the context, looper, settings and both callbacks.
 */
package com.google.android.gms.cast;

import castimpl.CastClient;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class p_2 extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        case__2.new__2 castOptions = (case__2.new__2)apiOptions;
        // A null options object passes the cast above, so this check is what rejects it, with a
        // NullPointerException carrying this message.
        Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
        CastClient c = new CastClient(context, looper, clientSettings, castOptions.switch__3, castOptions.extends__3, castOptions.default__3, castOptions.finally__3, connectionCallbacks, connectionFailedListener);
        return c;
    }
}
