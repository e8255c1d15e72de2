package com.drabevel.lib_ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import ads.listener.NativeAdCallbacks;

import com.drabevel.lib_ad.image.view.MobileNativeAdView;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A native ad slot whose request finds no ad (the ad service stand-in has none) reports the error
 * to its listener and shows its error image; the screen carries on.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdFailTest {

    @Test
    public void failedLoadShowsTheErrorImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobileNativeAdView slot = new MobileNativeAdView(activity, null);
        activity.setContentView(slot);
        ColorDrawable error = new ColorDrawable(Color.GRAY);
        slot.setImageErrorView(error);
        final List<String> errors = new ArrayList<>();
        slot.setNativeAdListener(new NativeAdCallbacks() {
            public void onError(String code) { errors.add(code); }
            public void onMuteChanged(boolean visible) { }
            public void onAdLoaded() { }
            public void onNativeAdLoaded(NativeCustomFormatAd ad) { }
            public void onAdClosed() { }
        });
        slot.setAdUnitId("/21775744923/example/native");
        slot.loadAd(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertEquals(1, slot.getChildCount());
        assertSame(error, ((ImageView) slot.getChildAt(0)).getDrawable());
    }
}
