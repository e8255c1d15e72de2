/*
 * Caller-side AdMetadataChangedListener over an IBinder. The callback carries no arguments, so it
 * passes code 1 with A()'s result straight to N1.
 */
package ads.client;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fb;

public final class AdMetadataChangedProxy extends fb implements AdMetadataChangedListener {
    public AdMetadataChangedProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    @Override
    public final void onMetadataChanged() throws RemoteException {
        N1(1, A());
    }
}
