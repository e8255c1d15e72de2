/*
 * Holds an ad unit id, an extras Bundle and a content URL as final public fields set once in the
 * constructor; getAdUnitId returns the id field.
 */
package ads.client;

import android.os.Bundle;

public final class AdRequestInfo {
    public final Bundle extras;
    public final String adUnitId;
    public final String contentUrl;

    public AdRequestInfo(String adUnitId, Bundle extras, String contentUrl) {
        this.adUnitId = adUnitId;
        this.extras = extras;
        this.contentUrl = contentUrl;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }
}
