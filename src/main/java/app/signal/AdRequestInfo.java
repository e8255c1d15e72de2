/*
 * Copies the format, ad unit ID and request out of AdParams once at construction and exposes them
 * as fixed values, lowercase name forms, and a Zc constant for the format.
 */
package app.signal;

import com.google.android.gms.internal.ads.Zc;
import com.google.android.gms.internal.ads.gq;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class AdRequestInfo {
    public final String adFormat;
    public final String adUnitId;
    public final gq adRequest;

    public AdRequestInfo(AdParams adParams, PackageHolder signals) {
        this.adFormat = AdParams.getName(adParams);
        this.adUnitId = AdParams.getValue(adParams);
        this.adRequest = AdParams.getSource(adParams);
    }

    public final Set<String> getFormatSet() {
        Set<String> formats = new HashSet<>();
        // Locale.ROOT keeps the result independent of the device locale; under a Turkish default
        // locale, "INTERSTITIAL" would otherwise lowercase with a dotless i.
        formats.add(adFormat.toLowerCase(Locale.ROOT));
        return formats;
    }

    public gq getAdRequest() {
        return adRequest;
    }

    public Zc getAdFormat() {
        // The match is case-sensitive, so "banner" falls to the default. NATIVE maps to AD_LOADER
        // and REWARDED to REWARD_BASED_VIDEO_AD. A null adFormat throws NullPointerException.
        switch(adFormat) {
            case "BANNER": return Zc.BANNER;
            case "INTERSTITIAL": return Zc.INTERSTITIAL;
            case "NATIVE": return Zc.AD_LOADER;
            case "REWARDED": return Zc.REWARD_BASED_VIDEO_AD;

            default: return Zc.AD_INITIATER_UNSPECIFIED;
        }
    }

    public String getAdFormatName() {
        return adFormat.toLowerCase(Locale.ROOT);
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
