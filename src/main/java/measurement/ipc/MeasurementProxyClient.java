/*
 * Marshals MeasurementProxy calls under the IMeasurementProxy descriptor. Each call uses the
 * transaction code that MeasurementProxyStub switches on: 22 registers a listener, 21 an
 * interceptor, 2 logs an event and 11 fetches user properties. Only getUserProperties uses n1 and
 * reads a reply; the others pass to N1 and read nothing back.
 */
package measurement.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-side binder proxy for the measurement proxy interface.
 */
public final class MeasurementProxyClient extends com.google.android.gms.internal.gtm.for__2 implements MeasurementProxy {
    public MeasurementProxyClient(IBinder binder) {
        super(binder, "com.google.android.gms.tagmanager.IMeasurementProxy");
    }

    @Override
    public final void registerEventListener(EventListener measurementEventListenerProxy) {
        Parcel parcel = A();
        // The listener is written with try__2.else__4; the stub reads it back with
        // readStrongBinder and may wrap it in an EventListenerProxy.
        com.google.android.gms.internal.gtm.try__2.else__4(parcel, measurementEventListenerProxy);
        N1(22, parcel);
    }

    @Override
    public final void registerInterceptor(MeasurementInterceptor measurementInterceptorProxy) {
        Parcel parcel = A();
        com.google.android.gms.internal.gtm.try__2.else__4(parcel, measurementInterceptorProxy);
        N1(21, parcel);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle, long timestamp) {
        Parcel parcel = A();
        parcel.writeString(origin);
        parcel.writeString(name);
        com.google.android.gms.internal.gtm.try__2.case__4(parcel, bundle);
        parcel.writeLong(timestamp);
        N1(2, parcel);
    }

    @Override
    public final Map getUserProperties() {
        Parcel data = A();
        Parcel reply = n1(11, data);
        // The stub writes the map after writeNoException, and try__2.for__4 reads it from the
        // reply into a HashMap.
        HashMap hashMap = com.google.android.gms.internal.gtm.try__2.for__4(reply);
        reply.recycle();
        return hashMap;
    }
}
