/* Stand-in for the Google Mobile Ads SDK: an ad request with custom targeting (see MobileAds). */
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

public final class AdManagerAdRequest {
    private final Bundle customTargeting;

    AdManagerAdRequest(Bundle customTargeting) {
        this.customTargeting = customTargeting;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public static final class Builder {
        private final Bundle customTargeting = new Bundle();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(customTargeting);
        }
    }
}
