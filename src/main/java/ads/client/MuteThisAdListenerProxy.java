/*
 * Client proxy that forwards onClick across a binder to the IMuteThisAdListener on the other side
 * as transaction code 1, with no arguments.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.fb;

public final class MuteThisAdListenerProxy extends fb implements MuteClickListener {
    public MuteThisAdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");
    }

    @Override // ads.client.MuteClickListener
    public final void onClick() {
        ads.client.MuteThisAdListenerProxy.super.N1(1, ads.client.MuteThisAdListenerProxy.super.A());
    }
}
