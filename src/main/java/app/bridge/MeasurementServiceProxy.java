/*
 * Implements q4_2 on top of a D2 instance. Most calls go to the object returned by D2's
 * private__3, which the constructor caches, and a few go to other objects reached through D2
 * itself. getAllUserProperties turns a list of w6_2 entries into a map. The other methods each
 * translate one call into one call, some of them adding fixed extra arguments.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.D2;
import com.google.android.gms.measurement.internal.p4_2;
import com.google.android.gms.measurement.internal.r3_2;
import com.google.android.gms.measurement.internal.s3_2;
import com.google.android.gms.measurement.internal.w6_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static_collections.ExpectedSizeHashMap;

public final class MeasurementServiceProxy extends AbstractMeasurementProxy {
    public final D2 appMeasurement;
    public final p4_2 measurementManager;

    public MeasurementServiceProxy(D2 service) {
        super(null);
        // Rejects a null service before private__3 is called on it.
        Preconditions.checkNotNull(service);
        this.appMeasurement = service;
        // Fetched once; every call that goes through this field reuses it.
        this.measurementManager = service.private__3();
    }

    @Override // app.bridge.AbstractMeasurementProxy
    public final Map getAllUserProperties(boolean z) {
        // Builds a map sized for the list, keyed by each entry's throws__3 and holding its zza
        // value. Entries whose value is null are left out, so the map can be smaller than the
        // list.
        List properties = this.measurementManager.abstract__3(z);
        ExpectedSizeHashMap expectedSizeHashMap = new ExpectedSizeHashMap<>(properties.size());
        Iterator it = properties.iterator();
        while (it.hasNext()) {
            w6_2 property = (w6_2) it.next();
            Object value = property.zza();
            if (value != null) {
                expectedSizeHashMap.put(property.throws__3, value);
            }
        }
        return expectedSizeHashMap;
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zza(String str, String str2, Bundle bundle) {
        this.measurementManager.while__4(str, str2, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzb(String str, String str2, Bundle bundle, long j) {
        // The two booleans are fixed at true and false, and the caller's long j goes last.
        this.measurementManager.import__3(str, str2, bundle, true, false, j);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final Map zzd(String str, String str2, boolean z) {
        return this.measurementManager.continue__3(str, str2, z);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zze(r3_2 listener) {
        this.measurementManager.implements__3(listener);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzf(s3_2 interceptor) {
        this.measurementManager.instanceof__3(interceptor);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final String zzh() {
        return this.measurementManager.f();
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final String zzi() {
        return this.measurementManager.g();
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final String zzj() {
        // zzj and zzk both return strictfp__3, so they give the same value.
        return this.measurementManager.strictfp__3();
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final String zzk() {
        return this.measurementManager.strictfp__3();
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final long zzl() {
        return this.appMeasurement.abstract__3().D();
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzm(String str) {
        // The second argument comes from else__4().if__5() on the service and is read at call
        // time; zzn below does the same.
        this.appMeasurement.a().break__3(str, this.appMeasurement.else__4().if__5());
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzn(String str) {
        this.appMeasurement.a().catch__3(str, this.appMeasurement.else__4().if__5());
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzo(Bundle bundle) {
        this.measurementManager.b(bundle);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzp(String str, String str2, Bundle bundle) {
        // Reached through the service's private__3 at call time, not through the cached
        // measurementManager field.
        this.appMeasurement.private__3().d(str, str2, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final List zzq(String str, String str2) {
        return this.measurementManager.e(str, str2);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final int zzr(String str) {
        // The result of a(str), if any, is discarded, and the caller gets the fixed value 25.
        this.measurementManager.a(str);
        return 25;
    }
}
