/*
 * Loads interstitial ads through one static entry point. It checks its arguments and requires the
 * main thread, then either hands a LoadTask to a shared executor or starts the load right away,
 * depending on two boolean flags. The result is delivered through the LoadCallback, and subclasses
 * supply showing, response info, the full-screen listener and immersive mode.
 */
package ads.interstitial;

import ads.AdListener;
import ads.AdRequestHolder;
import ads.ResponseInfo;

import ads.client.FlagProvider;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.Ue;
import com.google.android.gms.internal.ads.Xj;
import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.fg;

public abstract class InterstitialAd {
	public static void load(Context context, String adUnitId, AdRequestHolder adRequestHolder, LoadCallback loadCallback) {
		Preconditions.checkNotNull(context, "Context cannot be null.");
		Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
		Preconditions.checkNotNull(adRequestHolder, "AdRequest cannot be null.");
		Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
		// These checks run before any other work, so a null argument or a call made off the main
		// thread throws before any load begins.
		Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
		ef.if__5(context);
		// Both flags must be true for the background path; if either is false, the load starts
		// here on the calling main thread.
		if (((Boolean) fg.break__3.case__4()).booleanValue() && ((Boolean) FlagProvider.getInstance().getFlag(ef.Ja)).booleanValue()) {
			concurrency.ExecutorHolder.executor.execute(new LoadTask(context, adUnitId, adRequestHolder, loadCallback));
		} else {
			new Xj(context, adUnitId).else__4(adRequestHolder.getAdRequest(), loadCallback);
		}
	}

	public abstract void show(Activity activity);
	public abstract ResponseInfo getResponseInfo();
	public abstract void setFullScreenContentCallback(AdListener adListener);
	public abstract void setImmersiveMode(boolean mode);
}
