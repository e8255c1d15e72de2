/*
 * Receives the outcome of an asynchronous task that produces a list of URIs. A failure is passed
 * to the listener as an "Internal error" message. On success the list goes to the listener, and
 * then, when the owner's URI tracking is enabled or alwaysSend is set, each URI is reported
 * through the owner's ad service. A RemoteException from the listener or the service is logged
 * rather than thrown.
 */
package app.signal;

import android.net.Uri;
import android.os.RemoteException;

import ads.client.FlagProvider;

import com.google.android.gms.ads.internal.util.C_2;
import com.google.android.gms.internal.ads.Bk0;
import com.google.android.gms.internal.ads.Dn;
import com.google.android.gms.internal.ads.ef;

import util.AdLogger;

import java.util.ArrayList;

public final class ClickUrlCallback implements Bk0 {
    public final Dn listener;
    public final boolean alwaysSend;
    public final ClickHelper owner;

    public ClickUrlCallback(ClickHelper owner, Dn listener, boolean alwaysSend) {
        this.listener = listener;
        this.alwaysSend = alwaysSend;
        this.owner = owner;
    }

    @Override
    public void zza(Throwable throwable) {
        try {
            listener.zze("Internal error: " + throwable.getMessage());
        } catch (RemoteException e) {
            int i = C_2.for__4;
            AdLogger.logError("", e);
        }
    }

    @Override
    public void zzb(Object object) {
        // Unchecked cast: a result that is not an ArrayList throws ClassCastException before the
        // try block, so it is not logged here.
        ArrayList<Uri> result = (ArrayList<Uri>) object;

        try {
            listener.t1(result);
            // The listener is called first, so a RemoteException from t1 skips all reporting.
            if (ClickHelper.isUriTrackingEnabled(owner) || alwaysSend) {
                for (Uri uri : result) {
                    // Click URLs are reported with the owner's click parameter set to "1" through
                    // appendParameter.
                    if (owner.isClickUrl(uri)) {
                        Uri uri2 = ClickHelper.appendParameter(
                                owner, uri, ClickHelper.getClickParamName(owner), "1");
                        ClickHelper.getAdService(owner).reportClick(uri2.toString(), null, null, null);
                    } else if ((Boolean) FlagProvider.getFlags().getValue(ef.R6)) {
                        ClickHelper.getAdService(owner).reportClick(uri.toString(), null, null, null);
                    }
                }
            }
        } catch (RemoteException e) {
            int i = C_2.for__4;
            AdLogger.logError("", e);
        }
    }
}
