/*
 * Immutable pair of a CustomEventAdapter and a MediationBannerListener, both public final fields
 * set once by the constructor and never checked for null.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import mediation.MediationBannerListener;

/**
 * Pairs a custom event adapter with its banner listener.
 */
@Deprecated
public final class AdapterConfigHolder implements LegacyAdapterMarker {
    public final CustomEventAdapter adapter;
    public final MediationBannerListener settings;

    public AdapterConfigHolder(CustomEventAdapter adapter, MediationBannerListener settings) {
        this.adapter = adapter;
        this.settings = settings;
    }
}
