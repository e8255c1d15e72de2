/*
 * Declares a Binder-style interface (it extends IInterface) for an ad preloader. Callers register
 * a listener, start preloading for a list of request types, then query availability, refresh need,
 * counts and per-index data keyed by an int type and a string path, and fetch settings or content
 * by ad unit id or by path.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.Vo;
import com.google.android.gms.internal.ads.kc;
import com.google.android.gms.internal.ads.rl;

import java.util.List;

public abstract interface AdPreloader extends IInterface {
    public abstract void registerListener(rl listener);

    public abstract void preloadAds(List adRequestTypes, AdPreloadListener initializationListener);

    public abstract Bundle getExtrasForIndex(int index);

    public abstract void setAdState(int visibility);

    public abstract boolean shouldRefresh(int type, String basePath);

    public abstract boolean isAdAvailable(int type, String basePath);

    public abstract boolean isAdEnabled(String adUnitId);

    public abstract boolean hasAdUnit(String adUnitId);

    /**
     * Takes a location string, a request and a listener, and reports the outcome as a boolean
     * instead of throwing.
     */
    public abstract boolean loadAd(String adLocation, AdLoadRequest loadRequest, AdLoadListener injector);

    public abstract boolean isPreloaded(String currentClass);

    public abstract int getNumberOfAds(int type, String basePath);

    /**
     * Pairs with getNumberOfAds, which takes the same path argument.
     */
    public abstract AdLoadRequest getAdParcel(int index, String basePath);

    public abstract AdManager getAdInfo(String basePath);

    public abstract kc getAdSettings(String adUnitId);

    public abstract AdManager getAdInfoForUnit(String basePath);

    public abstract Vo getAdContent(String adUnitId);

    public abstract kc getAdSettingsFor(String basePath);

    public abstract Vo getAdContentFor(String basePath);
}
