/*
 * Handles the same asynchronous URI-list result as ClickUrlCallback, but first stores the list on
 * the owner with setClickUrls. It then gates reporting on list tracking and matches URIs with
 * isClickListUrl. A failure becomes an "Internal error" message to the listener, and
 * RemoteExceptions are logged.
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

import java.util.List;

public final class ClickUrlListCallback implements Bk0 {
    public final Dn listener;
    public final boolean alwaysSend;
    public final ClickHelper owner;

    public ClickUrlListCallback(ClickHelper owner, Dn listener, boolean alwaysSend) {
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
        // Any List is accepted here. Other types throw ClassCastException outside the try block.
        List<Uri> result = (List<Uri>) object;

        try {
            // The list is stored before the listener call, so it is kept on the owner even when t1
            // throws.
            ClickHelper.setClickUrls(owner, result);
            listener.t1(result);
            if (ClickHelper.isListTrackingEnabled(owner) || alwaysSend) {
                for (Uri uri : result) {
                    // A RemoteException on one report ends the loop, leaving later URIs
                    // unreported.
                    if (owner.isClickListUrl(uri)) {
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
