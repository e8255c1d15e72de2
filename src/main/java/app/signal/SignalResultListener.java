/*
 * Adapts a success-or-failure callback to DG. A failure passes only the throwable's message, which
 * may be null, to p0, and a success passes the result to o0.
 */
package app.signal;

import com.google.android.gms.internal.ads.Bk0;
import com.google.android.gms.internal.ads.DG;

public final class SignalResultListener implements Bk0 {

    public final DG listener;

    public SignalResultListener(DG listener) {
        this.listener = listener;
    }

    @Override
    public final void zza(Throwable error) {
        DG listener = this.listener;
        String message = error.getMessage();
        listener.p0(message);
    }

    @Override
    public final void zzb(Object signalPayload) {
        DG listener = this.listener;
        // A result that is not a SignalPayload throws ClassCastException here.
        SignalPayload payload = (SignalPayload)signalPayload;
        listener.o0(payload);
    }
}
