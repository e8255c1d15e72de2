package ads.webview;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    public final Context context;
    public final ServiceFactory factory;

    public ServiceCallable(ServiceFactory factory, Context ctx) {
        this.factory = factory;
        this.context = ctx;
    }
    /**
     * Passes null as the second argument to getSignals, as the factory's zzf does; getSignals
     * does not read it.
     */
    public final Object call() {
        return this.factory.getSignals(this.context, null);
    }
}
