/*
 * An UnsupportedConnectionlessException with a fixed message for connectionless clients that also
 * forwards getLooper and write to the wrapped GoogleApi, so those two calls still reach it.
 */
package app.connection;

import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class UnsupportedConnectionlessClient extends UnsupportedConnectionlessException {
    public final GoogleApi client;

    public UnsupportedConnectionlessClient(GoogleApi client) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = client;
    }

    @Override  
    public final Looper getLooper() {
        return client.getLooper();
    }

    @Override  
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T write(T task) {
        return client.doWrite(task);
    }
}
