/*
 * Immutable pair of a CustomEventAdapter and a MediationNativeListener, the native-listener
 * counterpart of AdapterConfigHolder, with fields assigned once and no null checks.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import mediation.MediationNativeListener;

/**
 * Pairs a custom event adapter with its native listener.
 */
@Deprecated
public final class AdapterConfigWrapper implements LegacyAdapterWrapperMarker {
    public final CustomEventAdapter adapter;
    public final MediationNativeListener settings;

    public AdapterConfigWrapper(CustomEventAdapter adapter, MediationNativeListener settings) {
        this.adapter = adapter;
        this.settings = settings;
    }
}
