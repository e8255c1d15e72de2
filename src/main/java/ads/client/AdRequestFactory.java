/*
 * Turns an AdRequestParcel into the 26-argument AdRequest. It merges per-request values with the
 * global RequestSettings from AdServiceHost, adds the calling package found from the current stack
 * trace, and fills the remaining positions with fixed defaults.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import util.IdentityUtils;

import ads.RequestSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AdRequestFactory {
    public static final AdRequestFactory INSTANCE;

    public final AdRequest buildRequest(Context context, AdRequestParcel requestParcel) {
        String adUnitId = requestParcel.getAdUnitId();
        Set keywords = requestParcel.getKeywords();
        // An empty keyword set becomes null rather than an empty list; otherwise the keywords are
        // copied into a new unmodifiable list.
        List keywordList = !keywords.isEmpty() ? Collections.unmodifiableList(new ArrayList(keywords)) : null;
        boolean isTestDevice = requestParcel.isTestDevice(context);
        Bundle adMobExtras = requestParcel.getExtrasFor(AdMobAdapter.class);
        String requestAgent = requestParcel.getRequestAgent();
        // Stays null when the context has no application context, and null is then passed as the
        // package argument.
        String packageName = null;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            String packageName1 = applicationContext.getPackageName();
            AdLogger.ensureInitialized();
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            packageName  = IdentityUtils.getCallingPackage(stackTrace, packageName1);
        }
        boolean testMode = requestParcel.isTestMode();
        RequestSettings requestConfiguration = AdServiceHost.getInstance().getRequestConfiguration();
        // The stricter value wins: a request left at the builder default of -1 with a
        // configuration value of 1 gives 1.
        int maximumTagForChildProtection = Math.max(requestParcel.getChildDirectedTag(), requestConfiguration.getPageIndex());
        String[] array = new String[]{ null, requestConfiguration.getUserId() };
        // ListOrderComparator ranks each value by its index in RequestSettings.contentRatings, and
        // a value not in that list ranks -1. A listed user id therefore beats null; if neither is
        // listed they tie, and Collections.max keeps the first one, null.
        String getUserId = Collections.max(Arrays.asList(array), new ListOrderComparator());
        List requestedUrls = requestParcel.getRequestedUrls();
        // Position n of these arguments is parcel field n in AdRequestParcelCreator, so 8 fills
        // field 1 and the request timestamp goes last, into field 26.
        return new AdRequest(
                8, -1L,
                adMobExtras,
                -1, keywordList,
                isTestDevice, maximumTagForChildProtection,
                false, requestAgent,
                null, null, adUnitId,
                requestParcel.getExtras(), requestParcel.getCustomTargeting(),
                Collections.unmodifiableList(
                        new ArrayList(requestParcel.getCategoryExclusions())
                ),
                requestParcel.getContentUrl(), packageName, testMode, null,
                requestConfiguration.getPageSize(),
                getUserId, requestedUrls,
                requestParcel.getTimeoutMillis(),
                requestParcel.getPublisherId(),
                requestConfiguration.getError().getValue(),
                requestParcel.getTimestamp());
    }

    static {
        // Eager singleton, created once when the class is initialised.
        AdRequestFactory factory = new AdRequestFactory();
        INSTANCE = factory;
    }
}
