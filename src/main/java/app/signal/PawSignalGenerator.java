/*
 * Builds one JSON object of app signals: version code and name, package name, the enabled IDs
 * named in a flag list, and the configured script source. Each value is then replaced by its
 * Base64 text. The atomic flag makes collection run once, whether it is triggered by initialize or
 * lazily by getSignals. Only on that first run, and only when a webview is given and both feature
 * checks pass, the signals are formatted into a flag-supplied template and injected as a document
 * start script.
 */
package app.signal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.webkit.WebView;

import app.packages.PackageHelperProvider;

import ads.client.FlagProvider;

import ads.webview.AdServices;

import web.FeatureFlags;
import web.WebViewScripts;

import com.google.android.gms.internal.ads.Me;
import com.google.android.gms.internal.ads.Zh0;
import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.mg;

import util.AdConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects app signals into a JSON object with Base64-encoded values.
 *
 * {@link #initialize(WebView)} fills in the signals once and may inject them
 * into the webview. {@link #getSignals()} returns them.
 */
public final class PawSignalGenerator {
    public final Context context;
    public final AdConfig adConfig;
    /**
     * Only IDs that also appear in the ef.p9 flag list end up under "eid".
     */
    public final List<String> enabledIds;
    public final ApplicationInfo appInfo;
    public final JSONObject signals = new JSONObject();
    /**
     * Set at the start of collection, not at its end, so every later call skips the work.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public PawSignalGenerator(
            Context context,
            Me settings,
            List<String> enabledIds,
            AdConfig adConfig) {
        this.context = context;
        this.appInfo = context.getApplicationInfo();
        this.enabledIds = enabledIds;
        this.adConfig = adConfig;
    }

    /**
     * Collects the signals once and, when supported, injects a document start
     * script built from them into the webview.
     */
    public final void initialize(WebView webView) {
        // getAndSet returns the old value, so only the first caller proceeds. If getSignals ran
        // first, through initialize(null), a later initialize(webView) returns here and nothing is
        // injected.
        if (initialized.getAndSet(true)) {
            return;
        }
        PackageInfo packageInfo = null;
        try {
            // With no ApplicationInfo, "vc", "vnm" and "pn" are all absent.
            if (appInfo != null) {
                packageInfo = PackageHelperProvider.getHelper(context)
                        .getPackageInfo(appInfo.packageName, 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // ignore missing package info
        }
        try {
            if (packageInfo != null) {
                signals.put("vc", packageInfo.versionCode);
                signals.put("vnm", packageInfo.versionName);
            }
            if (appInfo != null) {
                signals.put("pn", appInfo.packageName);
            }
            signals.put("eid", getEnabledIds(enabledIds));
            signals.put("js", adConfig.scriptSource);

            // Replace every value with its Base64 encoding
            Iterator<String> keys = signals.keys();
            // Each put overwrites a key that already exists, so the set of keys the iterator walks
            // stays the same.
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = signals.get(key);
                if (value == null) {
                    continue;
                }
                // Encodes the value's toString bytes without line breaks. For example, version
                // code 12 becomes "12" and then "MTI=".
                signals.put(
                        key, Base64.encodeToString(value.toString().getBytes(), Base64.NO_WRAP));
            }

        } catch (JSONException e) {
            AdServices.getWebUtil().logError(e, "PawAppSignalGenerator.initialize");
        }

        // getSignals passes a null webview, so lazy collection never injects.
        if ((Boolean) mg.for__4.case__4() && FeatureFlags.isEnabled("DOCUMENT_START_SCRIPT")
                && webView != null) {
            // The flag ef.o9 supplies the format template. getSignals returns at once here because
            // initialized is already true.
            WebViewScripts.injectDocumentStartScript(webView, String.format(
                    Locale.getDefault(), (String) FlagProvider.getFlags().getValue(
                            ef.o9), getSignals()),
                    Zh0.return__3("*"));
        }
    }

    /** Returns the signals, collecting them first if that has not happened yet. */
    public final JSONObject getSignals() {
        // Returns the object even if collection failed part way, since the flag is already set.
        if (!initialized.get()) {
            initialize(null);
        }
        return signals;
    }

    private List<String> getEnabledIds(List<String> requestedIds) {
        List<String> result = new ArrayList<>();

        // The -1 limit keeps trailing empty entries, so "a,b," yields "a", "b", "". The result
        // follows the flag's order and repeats any duplicates it contains.
        String[] allRequestedIds = ((String) FlagProvider.getFlags()
                .getValue(ef.p9)).split(",", -1);
        for (String id : allRequestedIds) {
            if (requestedIds.contains(id)) {
                result.add(id);
            }
        }

        return result;
    }
}
