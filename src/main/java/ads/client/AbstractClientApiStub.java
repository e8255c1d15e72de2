/*
 * Receives incoming binder transactions for the client API and dispatches each one to an abstract
 * factory method declared by ClientApi, which a concrete subclass implements. w7 switches on the
 * transaction code and reads that code's arguments from the request parcel in a fixed order. It
 * then passes the parcel to hb.new__4 and calls the matching method. Finally it writes the
 * no-exception header and hands the result and reply parcel to hb.else__4. Codes 4 and 7 read
 * their argument but call no method, and any code other than 1 to 18 makes w7 return false. No
 * state is kept between calls, so each transaction is handled on its own.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.Fo;
import com.google.android.gms.internal.ads.Vo;
import com.google.android.gms.internal.ads.Xg;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.gn;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.ij;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.lj;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.ql;
import com.google.android.gms.internal.ads.rl;

import dynamic.ObjectWrapper;

/** An abstract client API implementation stub. */
public abstract class AbstractClientApiStub extends gb implements ClientApi {
  /**
   * Passes the client API interface descriptor string to the superclass and does no other setup.
   */
  public AbstractClientApiStub() {
    super("com.google.android.gms.ads.internal.client.IClientApi");
  }

  /**
   * Returns true once a code from 1 to 18 has been handled and its reply written. Returns false
   * for any other code, leaving both parcels untouched. The flags argument is not read.
   */
  @Override
  public final boolean w7(int code, Parcel parcel, Parcel parcel2, int flags) {
    AdManager adManager = null;
    Vo nativeAd = null;
    gn rewardedAd = null;
    bq searchAd = null;
    lj listenerAdLoader = null;
    OutOfContextTester rewardedVideoAd = null;
    AdPreloader appOpenAd = null;
    Fo interstitialAd = null;
    Xg adOverlay = null;
    MobileAdsSettingManager adapterInfo = null;
    nn mobileAdsSettings = null;
    AdLoader2 adLoader = null;
    ch adInspector = null;
    switch (code) {
      case 1:
        // Arguments are read in the exact order the caller wrote them: a binder for the wrapper,
        // an AdRequestInfo2 through its CREATOR, a string, a second binder for the rl value, then
        // an int. Parcel reads are sequential, so reordering these lines would give later reads
        // the wrong bytes.
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        AdRequestInfo2 adRequestInfo2 = (AdRequestInfo2) hb.if__5(parcel, AdRequestInfo2.CREATOR);
        String readString = parcel.readString();
        rl adapterCreator = ql.x7(parcel.readStrongBinder());
        int readInt = parcel.readInt();
        // In every case, hb.new__4 is called after all arguments are read and before the factory
        // method runs.
        hb.new__4(parcel);
        // Code 1 maps to createBannerAdWithCreator. Codes 2 and 13 read the same five arguments
        // but call createBannerAdManager and createAdManagerWithCreator instead, so only the code
        // selects the method.
        adManager = createBannerAdWithCreator(wrapper, adRequestInfo2, readString, adapterCreator, readInt);
        // writeNoException must come before the result so the reply starts with the success header
        // the calling side reads ahead of the returned value. If the factory method throws, this
        // line is never reached.
        parcel2.writeNoException();
        hb.else__4(parcel2, adManager);
        return true;
      case 2:
        ObjectWrapper wrapper2 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        AdRequestInfo2 adRequestInfo22 = (AdRequestInfo2) hb.if__5(parcel, AdRequestInfo2.CREATOR);
        String readString2 = parcel.readString();
        rl adapterCreator2 = ql.x7(parcel.readStrongBinder());
        int readInt2 = parcel.readInt();
        hb.new__4(parcel);
        adManager = createBannerAdManager(wrapper2, adRequestInfo22, readString2, adapterCreator2, readInt2);
        parcel2.writeNoException();
        hb.else__4(parcel2, adManager);
        return true;
      case 3:
        ObjectWrapper wrapper3 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        String readString3 = parcel.readString();
        rl adapterCreator3 = ql.x7(parcel.readStrongBinder());
        int readInt3 = parcel.readInt();
        hb.new__4(parcel);
        // Code 3 reads no AdRequestInfo2 and returns an AdLoader2 rather than an AdManager.
        adLoader = createAdManager(wrapper3, readString3, adapterCreator3, readInt3);
        parcel2.writeNoException();
        hb.else__4(parcel2, adLoader);
        return true;
      case 4:
        // The wrapper is read but not used; the reply carries no interface.
        ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        hb.new__4(parcel);
        parcel2.writeNoException();
        hb.else__4(parcel2, null);
        return true;
      case 5:
        // Code 5 reads two wrappers, and the first one read becomes createAdOverlay's first
        // argument.
        ObjectWrapper wrapper4 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        ObjectWrapper wrapper5 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        hb.new__4(parcel);
        adOverlay = createAdOverlay(wrapper4, wrapper5);
        parcel2.writeNoException();
        hb.else__4(parcel2, adOverlay);
        return true;
      case 6:
        ObjectWrapper wrapper6 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        rl adapterCreator4 = ql.x7(parcel.readStrongBinder());
        int readInt4 = parcel.readInt();
        hb.new__4(parcel);
        // Codes 6, 14, 15, 17 and 18 share one argument layout (wrapper, rl binder, int) and
        // differ only in which factory method they call.
        interstitialAd = createInterstitialAd(wrapper6, adapterCreator4, readInt4);
        parcel2.writeNoException();
        hb.else__4(parcel2, interstitialAd);
        return true;
      case 7:
        // The wrapper is read but not used; the reply carries no interface.
        ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        hb.new__4(parcel);
        parcel2.writeNoException();
        hb.else__4(parcel2, null);
        return true;
      case 8:
        ObjectWrapper wrapper7 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        hb.new__4(parcel);
        mobileAdsSettings = getMobileAdsSettings(wrapper7);
        parcel2.writeNoException();
        hb.else__4(parcel2, mobileAdsSettings);
        return true;
      case 9:
        ObjectWrapper wrapper8 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        int readInt5 = parcel.readInt();
        hb.new__4(parcel);
        // Code 9 reads a wrapper and then an int, with no rl binder.
        adapterInfo = getAdapterInfo(wrapper8, readInt5);
        parcel2.writeNoException();
        hb.else__4(parcel2, adapterInfo);
        return true;
      case 10:
        ObjectWrapper wrapper9 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        AdRequestInfo2 adRequestInfo23 = (AdRequestInfo2) hb.if__5(parcel, AdRequestInfo2.CREATOR);
        String readString4 = parcel.readString();
        int readInt6 = parcel.readInt();
        hb.new__4(parcel);
        // Code 10 has the layout of code 1 minus the rl binder: wrapper, AdRequestInfo2, string,
        // int.
        adManager = createBannerAd(wrapper9, adRequestInfo23, readString4, readInt6);
        parcel2.writeNoException();
        hb.else__4(parcel2, adManager);
        return true;
      case 11:
        ObjectWrapper wrapper10 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        ObjectWrapper wrapper11 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        ObjectWrapper wrapper12 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        hb.new__4(parcel);
        // The three wrappers are passed in the order they were read.
        adInspector = createAdInspector(wrapper10, wrapper11, wrapper12);
        parcel2.writeNoException();
        hb.else__4(parcel2, adInspector);
        return true;
      case 12:
        ObjectWrapper wrapper13 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        String readString5 = parcel.readString();
        rl adapterCreator5 = ql.x7(parcel.readStrongBinder());
        int readInt7 = parcel.readInt();
        hb.new__4(parcel);
        nativeAd = createNativeAd(wrapper13, readString5, adapterCreator5, readInt7);
        parcel2.writeNoException();
        hb.else__4(parcel2, nativeAd);
        return true;
      case 13:
        ObjectWrapper wrapper14 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        AdRequestInfo2 adRequestInfo24 = (AdRequestInfo2) hb.if__5(parcel, AdRequestInfo2.CREATOR);
        String readString6 = parcel.readString();
        rl adapterCreator6 = ql.x7(parcel.readStrongBinder());
        int readInt8 = parcel.readInt();
        hb.new__4(parcel);
        adManager = createAdManagerWithCreator(wrapper14, adRequestInfo24, readString6, adapterCreator6, readInt8);
        parcel2.writeNoException();
        hb.else__4(parcel2, adManager);
        return true;
      case 14:
        ObjectWrapper wrapper15 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        rl adapterCreator7 = ql.x7(parcel.readStrongBinder());
        int readInt9 = parcel.readInt();
        hb.new__4(parcel);
        searchAd = createSearchAd(wrapper15, adapterCreator7, readInt9);
        parcel2.writeNoException();
        hb.else__4(parcel2, searchAd);
        return true;
      case 15:
        ObjectWrapper wrapper16 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        rl adapterCreator8 = ql.x7(parcel.readStrongBinder());
        int readInt10 = parcel.readInt();
        hb.new__4(parcel);
        rewardedAd = createRewardedAd(wrapper16, adapterCreator8, readInt10);
        parcel2.writeNoException();
        hb.else__4(parcel2, rewardedAd);
        return true;
      case 16:
        ObjectWrapper wrapper17 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        rl adapterCreator9 = ql.x7(parcel.readStrongBinder());
        int readInt11 = parcel.readInt();
        // Code 16 is the only case with a fourth binder. It is read last, after the int, and
        // passed through ij.x7 to give the jj argument.
        jj listener = ij.x7(parcel.readStrongBinder());
        hb.new__4(parcel);
        listenerAdLoader = createAdLoaderWithListener(wrapper17, adapterCreator9, readInt11, listener);
        parcel2.writeNoException();
        hb.else__4(parcel2, listenerAdLoader);
        return true;
      case 17:
        ObjectWrapper wrapper18 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        rl adapterCreator10 = ql.x7(parcel.readStrongBinder());
        int readInt12 = parcel.readInt();
        hb.new__4(parcel);
        rewardedVideoAd = createRewardedVideoAd(wrapper18, adapterCreator10, readInt12);
        parcel2.writeNoException();
        hb.else__4(parcel2, rewardedVideoAd);
        return true;
      case 18:
        ObjectWrapper wrapper19 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        rl adapterCreator11 = ql.x7(parcel.readStrongBinder());
        int readInt13 = parcel.readInt();
        hb.new__4(parcel);
        appOpenAd = createAppOpenAd(wrapper19, adapterCreator11, readInt13);
        parcel2.writeNoException();
        hb.else__4(parcel2, appOpenAd);
        return true;
      // Any other code, including 0 or a negative value, returns false without reading the request
      // or writing a reply.
      default:
        return false;
    }
  }
}
