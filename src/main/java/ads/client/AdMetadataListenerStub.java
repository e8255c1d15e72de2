/*
 * Base for in-process AdMetadataListener implementations, registered under the listener's
 * descriptor string. asInterface turns a received binder into a listener: null stays null, a
 * same-process binder yields its local object, and any other binder is wrapped in an
 * AdMetadataListenerProxy.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.gb;

public abstract class AdMetadataListenerStub extends gb implements AdMetadataListener {

    public static AdMetadataListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdMetadataListener");
        return iInterfaceQueryLocalInterface instanceof AdMetadataListener ? (AdMetadataListener) iInterfaceQueryLocalInterface : new AdMetadataListenerProxy(iBinder);
    }

    protected AdMetadataListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }
}
