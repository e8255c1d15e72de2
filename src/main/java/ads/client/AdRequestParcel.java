/*
 * Immutable snapshot of a RequestBuilder2, apart from a settable timestamp, that AdRequestFactory
 * reads when it builds an AdRequest. Sets are exposed as unmodifiable views, while the bundles and
 * the URL list are the builder's own objects. The test-device check also consults the global
 * request configuration.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.ads.Ec0;

import util.IdentityUtils;

import ads.RequestSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AdRequestParcel {
    public final String adUnitId;

    public final String requestAgent;

    public final List requestedUrls;

    public final Set keywords;

    public final Bundle extras;

    public final String contentUrl;

    public final int childDirectedTag;

    public final Set testDevices;

    public final Bundle customTargeting;

    public final Set categoryExclusions;

    public final String publisherId;

    public final int timeoutMillis;

    public final boolean testMode;

    /**
     * Starts at 0 and changes only through setTimestamp; the factory passes it as the last
     * AdRequest argument.
     */
    public long timestamp;

    /**
     * Wraps the builder's sets with Collections.unmodifiableSet, which returns read-only views.
     * Later changes to the builder still show through those views, even though callers cannot
     * modify the sets through them.
     */
    public AdRequestParcel(RequestBuilder2 builder, Ec0 applicationContext) {
        adUnitId = RequestBuilder2.getAdUnitId(builder);
        timestamp = 0L;
        requestedUrls = RequestBuilder2.getRequestedUrls(builder);
        keywords = Collections.unmodifiableSet(RequestBuilder2.getKeywords(builder));
        extras = RequestBuilder2.getExtras(builder);
        Collections.unmodifiableMap(RequestBuilder2.getClassExtras(builder));
        requestAgent = RequestBuilder2.getRequestAgent(builder);
        contentUrl = RequestBuilder2.getContentUrl(builder);
        childDirectedTag = RequestBuilder2.getChildDirectedTag(builder);
        testDevices = Collections.unmodifiableSet(RequestBuilder2.getTestDevices(builder));
        customTargeting = RequestBuilder2.getCustomTargeting(builder);
        categoryExclusions = Collections.unmodifiableSet(RequestBuilder2.getCategoryExclusions(builder));
        testMode = RequestBuilder2.isTestMode(builder);
        publisherId = RequestBuilder2.getPublisherId(builder);
        timeoutMillis = RequestBuilder2.getTimeoutMillis(builder);
    }

    public final String getRequestAgent() {
        return requestAgent;
    }

    /**
     * Looks up the nested bundle that RequestBuilder2.putClassExtras stored under the class's
     * name, and returns null when none was stored.
     */
    public final Bundle getExtrasFor(Class adMobExtras) {
        return extras.getBundle(adMobExtras.getName());
    }

    public final String getContentUrl() {
        return contentUrl;
    }

    /**
     * The hashed id of this device is a test device if it appears either in this request's set or
     * in the global configuration's list.
     */
    public final boolean isTestDevice(Context context) {
        RequestSettings configuration;
        configuration = AdServiceHost.getInstance().getRequestConfiguration();
        AdLogger.ensureInitialized();
        String deviceId = IdentityUtils.getHashedDeviceId(context);
        return testDevices.contains(deviceId) || configuration.getTestDeviceIds().contains(deviceId);
    }

    public final List getRequestedUrls() {
        // Returns a fresh copy, so callers cannot alter the builder-owned list through it.
        return new ArrayList(requestedUrls);
    }

    public final Set getCategoryExclusions() {
        return categoryExclusions;
    }

    public final int getChildDirectedTag() {
        return childDirectedTag;
    }

    public final String getPublisherId() {
        return publisherId;
    }

    public final int getTimeoutMillis() {
        return timeoutMillis;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long i) {
        timestamp = i;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }

    public final Set getKeywords() {
        return keywords;
    }

    public final Bundle getExtras() {
        return extras;
    }

    @Deprecated
    public final boolean isTestMode() {
        return testMode;
    }

    public final Bundle getCustomTargeting() {
        return customTargeting;
    }

}
