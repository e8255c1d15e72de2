/*
 * Sends onEvent as transaction 1 under the IMeasurementEventListener descriptor. Origin, name,
 * bundle and timestamp are written in the order EventListenerStub reads them.
 */
package measurement.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventListenerProxy extends com.google.android.gms.internal.gtm.for__2 implements EventListener {
    public EventListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.tagmanager.IMeasurementEventListener");
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
        Parcel data = A();
        data.writeString(origin);
        data.writeString(name);
        com.google.android.gms.internal.gtm.try__2.case__4(data, bundle);
        data.writeLong(timestamp);
        N1(1, data);
    }
}
