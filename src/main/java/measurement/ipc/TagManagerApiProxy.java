/*
 * Marshals TagManagerApi calls under the ITagManagerApi descriptor, sending initialize as
 * transaction 1 and previewIntent as 3. Holders and proxies are written one after another with
 * try__2.else__4 and the Intent with try__2.case__4. The receiving side must read them in exactly
 * this order.
 */
package measurement.ipc;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import holder.DataHolder;

/**
 * Client-side binder proxy for the Tag Manager API interface.
 */
public final class TagManagerApiProxy extends com.google.android.gms.internal.gtm.for__2 implements TagManagerApi {
    public TagManagerApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.tagmanager.ITagManagerApi");
    }

    @Override
    public final void initialize(DataHolder holder, MeasurementProxy proxy, CustomEvaluatorProxy evaluator) {
        Parcel parcel = A();
        // The order is holder, then measurement proxy, then evaluator.
        com.google.android.gms.internal.gtm.try__2.else__4(parcel, holder);
        com.google.android.gms.internal.gtm.try__2.else__4(parcel, proxy);
        com.google.android.gms.internal.gtm.try__2.else__4(parcel, evaluator);
        N1(1, parcel);
    }

    @Override
    public final void previewIntent(Intent intent, DataHolder holder, DataHolder secondHolder, MeasurementProxy proxy, CustomEvaluatorProxy evaluator) {
        Parcel parcel = A();
        // The Intent comes first, then both holders, then the two proxies.
        com.google.android.gms.internal.gtm.try__2.case__4(parcel, intent);
        com.google.android.gms.internal.gtm.try__2.else__4(parcel, holder);
        com.google.android.gms.internal.gtm.try__2.else__4(parcel, secondHolder);
        com.google.android.gms.internal.gtm.try__2.else__4(parcel, proxy);
        com.google.android.gms.internal.gtm.try__2.else__4(parcel, evaluator);
        N1(3, parcel);
    }
}
