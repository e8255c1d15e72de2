/*
 * Immutable triple of two CustomEventAdapter references and a MediationInterstitialListener, all
 * assigned once in the constructor without null checks.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import mediation.MediationInterstitialListener;

/**
 * Holds two custom event adapters together with an interstitial listener.
 */
@Deprecated
public final class DualAdapterConfigHolder implements LegacyDualAdapterMarker {
    public final CustomEventAdapter primaryAdapter;
    public final CustomEventAdapter secondaryAdapter;
    public final MediationInterstitialListener settings;

    /**
     * The first argument becomes primaryAdapter and the second becomes secondaryAdapter, so
     * swapping them at a call site silently swaps their roles.
     */
    public DualAdapterConfigHolder(CustomEventAdapter adapter, CustomEventAdapter secondAdapter, MediationInterstitialListener settings) {
        this.primaryAdapter = adapter;
        this.secondaryAdapter = secondAdapter;
        this.settings = settings;
    }
}
