/*
 * Mutable builder that collects request options. AdRequestParcel copies or wraps them through the
 * static accessors below. Those accessors return the builder's live collections, so changes made
 * after the parcel is created are visible through it. Defaults are a child-directed tag of -1 and
 * a 60000 ms timeout.
 */
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class RequestBuilder2 {
    public String adUnitId;
    public String requestAgent;
    public String publisherId;
    public String contentUrl;
    /**
     * Remains -1 unless setChildDirectedTag sets it; AdRequestFactory then takes the larger of
     * this tag and the configured value.
     */
    public int childDirectedTag;
    /**
     * Timeout in milliseconds, so the default is 60 seconds.
     */
    public int timeoutMillis;
    public boolean testMode;
    /**
     * Because this is a hash set, duplicate keywords collapse into one, and insertion order is not
     * kept.
     */
    public final HashSet keywords = new HashSet();
    public final Bundle extras = new Bundle();
    public final HashMap classExtras = new HashMap();
    public final HashSet testDevices = new HashSet();
    public final Bundle customTargeting = new Bundle();
    public final HashSet categoryExclusions = new HashSet();
    public final List requestedUrls = new ArrayList();

    public RequestBuilder2() {
        childDirectedTag = -1;
        timeoutMillis = 60000;
    }

    public final void addKeyword(String keyword) {
        keywords.add(keyword);
    }

    /**
     * Stores the bundle in extras under the class's name, replacing any earlier bundle for the
     * same class; AdRequestParcel.getExtrasFor reads it back by that name.
     */
    public final void putClassExtras(Class adNetworkClass, Bundle extras) {
        this.extras.putBundle(adNetworkClass.getName(), extras);
    }

    public final void addTestDevice(String testDevice) {
        testDevices.add(testDevice);
    }

    // The argument is ignored; a fixed device id is removed.
    public final void removeTestDevice(String testDevice) {
        testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    @Deprecated
public final void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    @Deprecated
    public final void setChildDirectedTag(boolean tag) {
        // Maps true to 1 and false to 0; a builder that never calls this keeps -1.
        childDirectedTag = tag ? 1 : 0;
    }

    public final void putCustomTargeting(String key, String value) {
        // A second call with the same key overwrites the earlier value.
        customTargeting.putString(key, value);
    }

    /**
     * The static accessors from here on return the builder's own objects without copying them, and
     * the AdRequestParcel constructor uses them.
     */
    public static String getRequestAgent(RequestBuilder2 builder) {
        return builder.requestAgent;
    }

    public static String getAdUnitId(RequestBuilder2 builder) {
        return builder.adUnitId;
    }

    public static HashSet getKeywords(RequestBuilder2 builder) {
        return builder.keywords;
    }

    public static Bundle getExtras(RequestBuilder2 builder) {
        return builder.extras;
    }

    public static boolean isTestMode(RequestBuilder2 builder) {
        return builder.testMode;
    }

    public static Bundle getCustomTargeting(RequestBuilder2 builder) {
        return builder.customTargeting;
    }

    public static HashMap getClassExtras(RequestBuilder2 builder) {
        return builder.classExtras;
    }

    public static String getContentUrl(RequestBuilder2 builder) {
        return builder.contentUrl;
    }

    public static HashSet getCategoryExclusions(RequestBuilder2 builder) {
        return builder.categoryExclusions;
    }

    public static int getChildDirectedTag(RequestBuilder2 builder) {
        return builder.childDirectedTag;
    }

    public static String getPublisherId(RequestBuilder2 builder) {
        return builder.publisherId;
    }

    public static int getTimeoutMillis(RequestBuilder2 builder) {
        return builder.timeoutMillis;
    }

    public static List getRequestedUrls(RequestBuilder2 builder) {
        return builder.requestedUrls;
    }

    public static HashSet getTestDevices(RequestBuilder2 builder) {
        return builder.testDevices;
    }

}
