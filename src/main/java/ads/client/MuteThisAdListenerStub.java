package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.gb;

/**
 * This stub passes the interface name as its descriptor, the same name asInterface below looks
 * up.
 */
public abstract class MuteThisAdListenerStub extends gb implements MuteClickListener {
    protected MuteThisAdListenerStub() {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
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
