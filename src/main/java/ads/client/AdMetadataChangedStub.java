/*
 * Provides asInterface, which turns an IBinder into an AdMetadataChangedListener, and serves as
 * the base class for local implementations.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.gb;

/**
 * The constructor passes the interface name as its descriptor, the same name asInterface looks up.
 */
public abstract class AdMetadataChangedStub extends gb implements AdMetadataChangedListener {
    public static AdMetadataChangedListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // When the binder holds a local listener under this descriptor, that object is returned
        // directly; otherwise a new AdMetadataChangedProxy wraps the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        if (queryLocalInterface instanceof AdMetadataChangedListener) {
            return (AdMetadataChangedListener) queryLocalInterface;
        }
        return new AdMetadataChangedProxy(iBinder);
    }

    protected AdMetadataChangedStub() {
        super("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }
}
