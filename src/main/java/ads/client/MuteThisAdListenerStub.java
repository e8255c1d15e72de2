package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.gb;

/**
 * This stub passes null as its descriptor, so asInterface below looks the interface up by name
 * instead.
 */
public abstract class MuteThisAdListenerStub extends gb implements MuteClickListener {
    protected MuteThisAdListenerStub() {
        super(null);
    }

    /**
     * A binder in the same process gives the local listener; any other binder gets a proxy.
     */
    public static MuteClickListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
        return queryLocalInterface instanceof MuteClickListener ? (MuteClickListener) queryLocalInterface : new MuteThisAdListenerProxy(iBinder);
    }
}
