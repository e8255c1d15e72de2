// Stand-in for the AppsFlyer attribution SDK (an ad attribution service, not rebuilt here): the
// callbacks the app registers for install conversion and app-open attribution data.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
