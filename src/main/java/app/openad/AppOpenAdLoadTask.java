package app.openad;

import ads.AdRequestHolder;

import android.content.Context;

import com.google.android.gms.internal.ads.Ln;
import com.google.android.gms.internal.ads.tc;

/**
 * Runnable that starts an app open ad load with the stored context, ad unit id, request holder and
 * callback.
 */
public final class AppOpenAdLoadTask implements Runnable {
	public final Context              context;
	public final String               adUnitId;
	public final AdRequestHolder requestProvider;
	public final OpenAd.LoadCallback   loadCallback;

	public AppOpenAdLoadTask(Context context, String adUnitId, AdRequestHolder requestProvider, OpenAd.LoadCallback loadCallback) {
		this.context         = context;
		this.adUnitId        = adUnitId;
		this.requestProvider = requestProvider;
		this.loadCallback    = loadCallback;
	}

	@Override
	public void run() {
		// Start loading with the given Context, ad unit id, ad request and load callback.
		try {
			// The load runs synchronously on whatever thread runs this task; an
			// IllegalStateException from it is reported and not rethrown.
			new tc(this.context, this.adUnitId, this.requestProvider.getAdRequest(), this.loadCallback).if__5();
		} catch (IllegalStateException e) {
			// Report the failure instead of throwing it.
			Ln.new__4(this.context).if__5(e, "AppOpenAd.load");
		}
	}
}
