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
     * Passes null as the second argument to create, so the factory has to accept a missing value
     * there.
     */
    public final Object call() {
        return this.factory.create(this.context, null);
    }
}
