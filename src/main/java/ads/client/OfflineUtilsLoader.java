/*
 * DynamiteLoaderTask that builds an object from the context and params in one of two ways: through
 * the ClientApi creator's createRewardedAd, or by loading a named creator class with
 * DynamiteLoader and calling it. There is no fallback object: fallback returns null, and so does
 * the module path when loading or the remote call fails.
 */
package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.jn;
import com.google.android.gms.internal.ads.rl;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;
import util.DynamiteLoader;
import util.LoaderException;

public final class OfflineUtilsLoader extends DynamiteLoaderTask {

    public final Context context;
    public final rl params;

    public OfflineUtilsLoader(ClientComponents clientComponents, Context context, rl rl1) {
        super();
        this.context = context;
        this.params = rl1;
    }

    @Override
    public final Object loadFromCreator(ClientApi creator) {
        return creator.createRewardedAd(ObjectWrapper.wrap(context), params, 252130000);
    }

    @Override
    public final Object fallback() {
        return null;
    }

    @Override
    public final Object loadFromModule() {
        Context context = this.context;
        IObjectWrapper containerWrapper = ObjectWrapper.wrap(context);
        try {
            // DynamiteLoader receives a lambda that hands the binder to in.x7. The result is cast
            // to jn, and its w method is called with the wrapped context, the params and the
            // constant 252130000.
            return ((jn) DynamiteLoader.load(context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl",
                    binder -> in.x7((IBinder) binder))).w(containerWrapper, params, 252130000);
        } catch (LoaderException | RemoteException | NullPointerException unused) {
            return null;
        }
    }
}
