/*
 * Implements q4_2 by passing each call to another q4_2 given at construction, with the same
 * arguments and the same return value. The extra getAllUserProperties is served by the delegate's
 * zzd with both string arguments null. No state is kept besides the delegate.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.q4_2;
import com.google.android.gms.measurement.internal.r3_2;
import com.google.android.gms.measurement.internal.s3_2;

import java.util.List;
import java.util.Map;

public final class ForwardingMeasurementProxy extends AbstractMeasurementProxy {
    public final q4_2 delegate;

    public ForwardingMeasurementProxy(q4_2 delegate) {
        // The base constructor ignores its argument, so null is passed.
        super(null);
        // Rejects a null delegate when the object is built, so no forwarding call below meets a
        // null field.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override // app.bridge.AbstractMeasurementProxy
    public final Map getAllUserProperties(boolean z) {
        // Both strings are null, so the delegate decides what a null pair selects; the boolean is
        // passed through unchanged.
        return this.delegate.zzd(null, null, z);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zza(String str, String str2, Bundle bundle) {
        // This and each following method forwards one to one, so a change in the q4_2 signature
        // must be mirrored here.
        this.delegate.zza(str, str2, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzb(String str, String str2, Bundle bundle, long j) {
        this.delegate.zzb(str, str2, bundle, j);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final Map zzd(String str, String str2, boolean z) {
        return this.delegate.zzd(str, str2, z);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zze(r3_2 listener) {
        this.delegate.zze(listener);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzf(s3_2 interceptor) {
        this.delegate.zzf(interceptor);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final String zzj() {
        return this.delegate.zzj();
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final String zzk() {
        return this.delegate.zzk();
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final long zzl() {
        return this.delegate.zzl();
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzm(String str) {
        this.delegate.zzm(str);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzn(String str) {
        this.delegate.zzn(str);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzo(Bundle bundle) {
        this.delegate.zzo(bundle);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final void zzp(String str, String str2, Bundle bundle) {
        this.delegate.zzp(str, str2, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final List zzq(String str, String str2) {
        return this.delegate.zzq(str, str2);
    }

    @Override // com.google.android.gms.measurement.internal.q4_2
    public final int zzr(String str) {
        return this.delegate.zzr(str);
    }
}
