/*
 * Loader task that obtains an object through one of two routes. execute asks a supplied ClientApi,
 * while generateSignals loads a creator from a dynamically loaded module and calls it with the
 * wrapped context, the listener and the same fixed number. The module route returns null on
 * failure, and fallback always returns null.
 */
package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.eq;
import com.google.android.gms.internal.ads.fq;
import com.google.android.gms.internal.ads.rl;

import wrapping.ObjectWrappers;
import wrapping.WrappedObject;

public final class SignalGeneratorTask extends DynamiteLoaderTask {
    public final Context context;
    /**
     * Passed unchanged to both routes; the components argument given to the constructor is not
     * stored.
     */
    public final rl listener;

    public SignalGeneratorTask(ClientComponents clientComponents, Context context, rl listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override // ads.client.DynamiteLoaderTask
    public final Object execute(ClientApi clientApi) {
        return clientApi.createSearchAd(ObjectWrappers.wrap(context), listener, 252130000);
    }

    @Override // ads.client.DynamiteLoaderTask
    public final Object generateSignals() {
        Context context = this.context;
        WrappedObject wrappedContext = ObjectWrappers.wrap(context);
        try {
            // keeps the RemoteException catch below valid
            if (false) {
                throw (RemoteException) null;
            }
            return ((fq) util.DynamiteCreators.load(context, "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl",
                    binder -> eq.x7((IBinder) binder))).w(wrappedContext, listener, 252130000);
        } catch (util.DynamiteLoadException | RemoteException | NullPointerException e) {
            return null;
        }
    }

    @Override // ads.client.DynamiteLoaderTask
    public final Object fallback() {
        return null;
    }
}
