/*
 * Builds the connection client that the GoogleApi framework uses for AppSet.API, passing along the
 * context, looper, settings and callbacks.
 */
package app.appset;

import android.content.Context;
import android.os.Looper;

import app.connection.ConnectionCallbacks;
import app.connection.ConnectionFailedListener;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;

public final class AppSetClientFactory extends Api.AbstractClientBuilder {

    @Override
	public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks callbacks, ConnectionFailedListener connectionFailedListener) {
		// apiOptions is not forwarded because the API is declared with NoOptions.
		return new AppSetServiceClient(context, looper, clientSettings, callbacks, connectionFailedListener);
	}
}
