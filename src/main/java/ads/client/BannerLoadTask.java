/*
 * DynamiteLoaderTask for banner ads. It holds the context, request info, ad unit id and options
 * that its three builders need: the ClientApi creator path, the parent's ad-manager factory, and a
 * fallback that logs "banner" and returns a StubAdListener.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.rl;

import dynamic.ObjectWrapper;

public final class BannerLoadTask extends DynamiteLoaderTask {

    public final Context context;
    public final AdRequestInfo2 adRequest;
    public final String adUnitId;
    public final rl options;
    public final ClientComponents parent;

    public BannerLoadTask(ClientComponents clientComponents, Context context, AdRequestInfo2 info, String adUnitId, rl rl1) {
        super();
        this.context = context;
        this.adRequest = info;
        this.adUnitId = adUnitId;
        this.options = rl1;
        this.parent = clientComponents;
    }

    @Override
    public final Object loadFromCreator(ClientApi creator) {
        return creator.createBannerAdWithCreator(ObjectWrapper.wrap(context), adRequest, adUnitId, options, 252130000);
    }

    @Override
    public final Object fallback() {
        // The returned object accepts every call, but loadAd(AdRequest) on it posts error code 1
        // to its lifecycle listener.
        ClientComponents.logNoAdsFallback(context, "banner");
        return new StubAdListener();
    }

    @Override
    public final Object loadFromModule() {
        return ClientComponents.getAdManagerFactory(parent)
                .createAdManager(context, adRequest, adUnitId, options, 1);
    }
}
