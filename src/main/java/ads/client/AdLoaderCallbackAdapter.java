/*
 * Uo implementation in which both request methods, l3 and n4, fail the request, while every other
 * method does nothing or returns null, false, an empty string or an empty Bundle. The failure is
 * not reported inline: postFailure logs a warning and posts a RemoteFailureRunnable to
 * MainHandler.handler, so the callback is invoked later from that handler.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.So;
import com.google.android.gms.internal.ads.Uo;
import com.google.android.gms.internal.ads.Yo;
import com.google.android.gms.internal.ads.dp;
import com.google.android.gms.internal.ads.ep;
import com.google.android.gms.internal.ads.kp;

import dynamic.IObjectWrapper;
import util.AdLogger;
import util.MainHandler;

public final class AdLoaderCallbackAdapter extends Uo {
    @Override
    public final void l3(AdRequest adRequest, dp callback) {
        postFailure(callback);
    }

    @Override
    public final void n4(AdRequest adRequest, dp callback) {
        postFailure(callback);
    }

    @Override
    public final void A0(PaidEventListener paidEventListener) {
    }

    @Override
    public final void D1(ep value) {
    }

    @Override
    public final So zzd() {
        return null;
    }

    @Override
    public final String zze() {
        return null;
    }

    @Override
    public final String zzf() {
        // Returns an empty string, unlike zze, which returns null.
        return "";
    }

    @Override
    public final void R4(boolean z) {
    }

    @Override
    public final void U6(kp value) {
    }

    @Override
    public final void V4(IObjectWrapper iObjectWrapper, boolean z) {
    }

    @Override
    public final void X6(Yo yo) {
    }

    @Override
    public final boolean zzp() {
        return false;
    }

    @Override
    public final void l5(AdMetadataChangedListener adMetadataChangedListener) {
    }

    @Override
    public final ResponseInfo zzc() {
        return null;
    }

    @Override
    public final void volatile__3(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final Bundle zzb() {
        // Returns a fresh empty Bundle, so callers get a non-null value.
        return new Bundle();
    }

    /**
     * Both request paths share this method. It accepts a null callback, and RemoteFailureRunnable
     * then skips the call.
     */
    public static void postFailure(dp callback) {
        AdLogger.logWarning("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        MainHandler.handler.post(new RemoteFailureRunnable(callback));
    }
}
