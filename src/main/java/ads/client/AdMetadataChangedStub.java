package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.gb;

/**
 * The constructor passes a null descriptor, unlike the other stubs, so it does not name the
 * metadata interface itself.
 */
public abstract class AdMetadataChangedStub extends gb implements AdMetadataChangedListener {
    /**
     * Null binder gives null; a same-process binder is returned as-is; otherwise a proxy is built.
     */
    public static AdMetadataChangedListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        if (queryLocalInterface instanceof AdMetadataChangedListener) {
            return (AdMetadataChangedListener) queryLocalInterface;
        }
        return new AdMetadataChangedProxy(iBinder);
    }

    protected AdMetadataChangedStub() {
        super(null);
    }
}
