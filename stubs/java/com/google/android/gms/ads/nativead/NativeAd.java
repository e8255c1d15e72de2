/* Stand-in for the Google Mobile Ads SDK: the image asset type of native ads (see MobileAds). */
package com.google.android.gms.ads.nativead;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
