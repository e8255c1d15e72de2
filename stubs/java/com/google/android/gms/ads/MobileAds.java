/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, which is not rebuilt here): initialising
 * does nothing, and every ad request fails with "no fill", so the app's ad code runs its
 * placeholder and failure paths.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
