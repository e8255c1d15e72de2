/*
 * Runnable that performs an interstitial load on an executor thread, holding the four arguments
 * InterstitialAd.load received.
 */
package ads.interstitial;

import ads.AdRequestHolder;

import android.content.Context;

import com.google.android.gms.internal.ads.Ln;
import com.google.android.gms.internal.ads.Xj;

public final class LoadTask implements Runnable {
	public final Context context;
	public final String adUnitId;
	public final AdRequestHolder request;
	public final LoadCallback callback;

	public LoadTask(Context context, String adUnitId, AdRequestHolder request, LoadCallback callback) {
		this.context = context;
		this.adUnitId = adUnitId;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Context context = this.context;
		String adUnitId = this.adUnitId;
		AdRequestHolder request = this.request;
		LoadCallback callback = this.callback;
		try {
			new Xj(context, adUnitId).else__4(request.getAdRequest(), callback);
		} catch (IllegalStateException e) {
			Ln.new__4(context).if__5(e, "InterstitialAd.load");
		}
	}
}
