/*
 * Declares the factory methods that AbstractClientApiStub dispatches to, one for each transaction
 * code 1 to 3, 5, 6 and 8 to 18. Parameters appear in the order the stub reads them from the
 * request parcel. Every method takes an ObjectWrapper first, and most take an rl value followed by
 * an int.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.Fo;
import com.google.android.gms.internal.ads.Vo;
import com.google.android.gms.internal.ads.Xg;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.gn;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.lj;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.rl;

import dynamic.ObjectWrapper;

/** This class gives access to client-level APIs. */
public interface ClientApi extends IInterface {
  /**
   * Code 1. Codes 2 and 13 share this exact signature, so only the transaction code tells the
   * three apart.
   */
  AdManager createBannerAdWithCreator(
      ObjectWrapper objectWrapper, AdRequestInfo2 adRequestInfo2, String str, rl adapterCreator, int i);

  AdManager createBannerAdManager(
      ObjectWrapper objectWrapper, AdRequestInfo2 adRequestInfo2, String str, rl adapterCreator, int i);

  AdLoader2 createAdManager(
      ObjectWrapper objectWrapper, String str, rl adapterCreator, int i);

  ch createAdInspector(
      ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2, ObjectWrapper objectWrapper3);

  nn getMobileAdsSettings(ObjectWrapper objectWrapper);

  /**
   * Code 9 takes an int but no rl value.
   */
  MobileAdsSettingManager getAdapterInfo(ObjectWrapper objectWrapper, int i);

  /**
   * Code 10 is the only AdManager factory without an rl argument.
   */
  AdManager createBannerAd(
      ObjectWrapper objectWrapper, AdRequestInfo2 adRequestInfo2, String str, int i);

  Fo createInterstitialAd(
      ObjectWrapper objectWrapper, rl adapterCreator, int i);

  Xg createAdOverlay(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2);

  Vo createNativeAd(
      ObjectWrapper objectWrapper, String str, rl adapterCreator, int i);

  AdManager createAdManagerWithCreator(
      ObjectWrapper objectWrapper, AdRequestInfo2 adRequestInfo2, String str, rl adapterCreator, int i);

  bq createSearchAd(ObjectWrapper objectWrapper, rl adapterCreator, int i);

  gn createRewardedAd(ObjectWrapper objectWrapper, rl adapterCreator, int i);

  /**
   * Code 16 is the only method with a jj listener, which comes after the int.
   */
  lj createAdLoaderWithListener(
      ObjectWrapper objectWrapper, rl adapterCreator, int i, jj listener);

  OutOfContextTester createRewardedVideoAd(ObjectWrapper objectWrapper, rl adapterCreator, int i);

  AdPreloader createAppOpenAd(
      ObjectWrapper objectWrapper, rl adapterCreator, int i);
}
