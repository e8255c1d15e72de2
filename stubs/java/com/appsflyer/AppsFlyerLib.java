// Stand-in for the AppsFlyer attribution SDK (an ad attribution service, not rebuilt here; the
// served SDK needs AppsFlyer's licence-verification library, which no reachable registry serves).
// It keeps the app's key and listener and, with no attribution service to ask, answers a start
// with the conversion data failure.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener listener;
    private boolean debugLog;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        return this;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public void start(Context context) {
        if (listener != null) {
            // Reports the failure synchronously, inside start, unlike the AppsFlyer SDK, which
            // answers the listener only after its attribution request returns.
            listener.onConversionDataFail("no attribution service for key " + devKey);
        }
    }

    /** The SDK's older name for start. */
    public void startTracking(android.app.Application application) {
        start(application);
    }
}
