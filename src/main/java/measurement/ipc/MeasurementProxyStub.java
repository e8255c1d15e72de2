/*
 * Decodes incoming IMeasurementProxy transactions and calls the matching MeasurementProxy method,
 * which AppMeasurementProxy implements. Codes 2, 11, 21 and 22 mirror MeasurementProxyClient. For
 * 21 and 22 the binder argument is turned back into an interface object before dispatch. Unknown
 * codes return false.
 */
package measurement.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.Map;

public abstract class MeasurementProxyStub extends com.google.android.gms.internal.gtm.new__2 implements MeasurementProxy {
    public MeasurementProxyStub() {
        super("com.google.android.gms.tagmanager.IMeasurementProxy");
    }

    @Override
    public final boolean A(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 2:
                String origin = data.readString();
                String name = data.readString();
                // The bundle is read with Bundle.CREATOR between the two strings and the long, the
                // same order MeasurementProxyClient.logEvent writes.
                Bundle bundle = (Bundle) com.google.android.gms.internal.gtm.try__2.if__5(data, Bundle.CREATOR);
                long timestamp = data.readLong();
                com.google.android.gms.internal.gtm.try__2.new__4(data);
                logEvent(origin, name, bundle, timestamp);
                reply.writeNoException();
                return true;
            case 11:
                Map props = getUserProperties();
                reply.writeNoException();
                // The map is written only after writeNoException, matching the client, which reads
                // the map from the reply.
                reply.writeMap(props);
                return true;
            case 21:
                IInterface iface;
                IBinder binder = data.readStrongBinder();
                // A null binder gives a null interceptor, which still reaches registerInterceptor.
                if (binder == null) {
                    iface = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.tagmanager.IMeasurementInterceptor");
                    // When queryLocalInterface returns a MeasurementInterceptor, meaning the
                    // binder lives in this process, it is used directly; otherwise calls go
                    // through a new InterceptorProxy.
                    if (localInterface instanceof MeasurementInterceptor) {
                        iface = (MeasurementInterceptor) localInterface;
                    } else {
                        iface = new InterceptorProxy(binder);
                    }
                }
                com.google.android.gms.internal.gtm.try__2.new__4(data);
                registerInterceptor((MeasurementInterceptor) iface);
                reply.writeNoException();
                return true;
            case 22:
                IInterface iface2;
                IBinder binder2 = data.readStrongBinder();
                if (binder2 == null) {
                    iface2 = null;
                } else {
                    // Same resolution as code 21 but with the event listener descriptor, falling
                    // back to EventListenerProxy.
                    IInterface localInterface2 = binder2.queryLocalInterface("com.google.android.gms.tagmanager.IMeasurementEventListener");
                    if (localInterface2 instanceof EventListener) {
                        iface2 = (EventListener) localInterface2;
                    } else {
                        iface2 = new EventListenerProxy(binder2);
                    }
                }
                com.google.android.gms.internal.gtm.try__2.new__4(data);
                registerEventListener((EventListener) iface2);
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
