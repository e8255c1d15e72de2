/*
 * DynamiteLoaderTask that builds an app-open ad manager in one of three ways: through a ClientApi
 * creator, through the parent ClientComponents' ad-manager factory, or, as the fallback, by
 * logging "app_open" and returning a StubAdListener.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.rl;

import dynamic.ObjectWrapper;

public final class AppOpenLoadTask extends DynamiteLoaderTask {

    public final Context context;
    public final AdRequestInfo2 adRequest;
    public final String adUnitId;
    public final rl options;
    public final ClientComponents parent;

    public AppOpenLoadTask(ClientComponents clientComponents, Context context, AdRequestInfo2 info, String adUnitId, rl rl1) {
        super();
        this.context = context;
        this.adRequest = info;
        this.adUnitId = adUnitId;
        this.options = rl1;
        this.parent = clientComponents;
    }

    @Override
    public final Object loadFromCreator(ClientApi creator) {
        return creator.createAdManagerWithCreator(ObjectWrapper.wrap(context), adRequest, adUnitId, options, 252130000);
    }

    @Override
    public final Object fallback() {
        ClientComponents.logNoAdsFallback(context, "app_open");
        return new StubAdListener();
    }

    @Override
    public final Object loadFromModule() {
        // Passes 4 as the last argument, where BannerLoadTask passes 1; the creator path passes
        // the fixed value 252130000 instead.
        return ClientComponents.getAdManagerFactory(parent)
                .createAdManager(context, adRequest, adUnitId, options, 4);
    }
}
