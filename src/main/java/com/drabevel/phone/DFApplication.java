/*
 * Application entry point that records the device's default locale and wraps the base context for
 * locale handling. On creation it starts the app's singletons in a fixed order: reporting,
 * network, config and login, the task scheduler and event bus, app config, Firebase Analytics,
 * casting, then AppsFlyer attribution. The static instance is published at the start of onCreate,
 * and the cast manager started there is released in onTerminate.
 */
package com.drabevel.phone;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.config.AppConfig;
import com.drabevel.phone.base.event.EventBus;
import com.drabevel.phone.locale.LocaleHelper;
import com.drabevel.phone.account.login.ConfigManager;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.module.task.scheduler.TaskManager;
import com.drabevel.phone.play.cast.CastManager;
import com.drabevel.phone.report.EventReporter;
import com.drabevel.phone.util.AppInitUtil;
import com.drabevel.phone.util.PrefUtil;

import java.util.Locale;
import java.util.Map;

public class DFApplication extends com.drabevel.common.base.AppContextHolder {
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    /**
     * Null until onCreate() runs; getInstance() returns it as is.
     */
    private static DFApplication mInstance;
    public Locale mDefault;
    public static final double VOLUME_INCREMENT = 0.05;

    public static DFApplication getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so the default locale is read from the unwrapped
        // base context and saved under "default_language" before LocaleHelper wraps it.
        mDefault = AppInitUtil.getDefaultLocale(base);
        PrefUtil.putString(base, "default_language", mDefault.getLanguage());
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any manager is initialised, so getInstance() returns this application from
        // here on.
        mInstance = this;

        EventReporter.getInstance().init(this);
        ApiClient.DataRequest.getInstance().init(this);
        ConfigManager.getInstance().init();
        LoginManager.getInstance().init();

        TaskManager.getInstance().start();
        EventBus.getInstance().register(this);

        AppConfig.getInstance().init();

        FirebaseAnalytics.getInstance(this);

        CastManager.getInstance().init(this);
        // Started only after init(); released again in onTerminate().
        CastManager.getInstance().start();

        // Every conversion and attribution callback only logs, either each key and value or the
        // error message, under the tag "LOG_TAG".
        AppsFlyerConversionListener conversionDataListener =
                new AppsFlyerConversionListener() {

                    @Override
                    public void onConversionDataSuccess(Map<String, Object> conversionData) {
                        for (String attrName : conversionData.keySet())
                            Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
                    }

                    @Override
                    public void onConversionDataFail(String errorMessage) {
                        Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> attributionData) {
                        for (String attrName : attributionData.keySet()) {
                            Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
                        }
                    }

                    @Override
                    public void onAttributionFailure(String errorMessage) {
                        Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
                    }
                };

        // init() registers the dev key and listener before startTracking() begins tracking for
        // this application.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }

    /**
     * The HX screens that DF opens reach the application as AppContextHolder. HX's session, which
     * DF's sign-in keeps too, asks Firebase for the push token, as under HXApplication.
     */
    @Override
    public void initializeApp(android.app.Application app) {
        com.google.firebase.FirebaseApp.initializeApp(app);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        CastManager.getInstance().release();
    }
}
