/*
 * Builds a client for the Google API framework by passing the context, looper, client settings and
 * both callbacks to a new com.google.android.gms.internal.cast.v_2.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class private__2 extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A non-null options object of any other type fails here with ClassCastException before
        // the client is created.
        Api.try__2.new__2 options = (Api.try__2.new__2)apiOptions;
        com.google.android.gms.internal.cast.v_2 client = new com.google.android.gms.internal.cast.v_2(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
        return client;
    }
}
