/*
 * Proxy for a remote AdMetadataListener. onAdMetadataChanged passes code 1 and the parcel from A()
 * to N1 and adds no arguments.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.fb;

public final class AdMetadataListenerProxy extends fb implements AdMetadataListener {
    public AdMetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }

    @Override
    public final void onAdMetadataChanged() {
        N1(1, A());
    }
}
