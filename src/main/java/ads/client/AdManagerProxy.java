/*
 * Client-side binder proxy for the IAdManager interface. Each method gets a parcel from A() and
 * writes its arguments in a fixed order. It then passes the parcel with a method-specific
 * transaction code to N1 when no result is needed, or to n1 when a reply is read back. Reply
 * parcels are recycled after their value is extracted. The receiver must read arguments in the
 * same order and interpret codes the same way, so neither may change on one side alone.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.nc;

import dynamic.DataHolder;

public final class AdManagerProxy extends fb implements AdManager {

    public AdManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManager");
    }

    @Override
    public final void setAppEventListener(AppEventListener appEventListener) {
        // Listener-style arguments go through hb.else__4, while parcelable data objects go through
        // hb.try__4.
        Parcel parcel = A();
        hb.else__4(parcel, appEventListener);
        N1(42, parcel);
    }

    @Override
    public final void setAdInfo(nc nc) {
        Parcel parcel = A();
        hb.else__4(parcel, nc);
        N1(40, parcel);
    }

    @Override
    public final void setAdListener(AdLifecycleListener adLifecycleListener) {
        Parcel parcel = A();
        hb.else__4(parcel, adLifecycleListener);
        N1(7, parcel);
    }

    @Override
    public final void setAdSize(AdRequestInfo2 adRequestInfo) {
        Parcel parcel = A();
        hb.try__4(parcel, adRequestInfo);
        N1(13, parcel);
    }

    @Override
    public final void setVideoOptions(AdEventListener adEventListener) {
        Parcel parcel = A();
        hb.else__4(parcel, adEventListener);
        N1(45, parcel);
    }

    @Override
    public final boolean isLoading(AdRequest adRequest) {
        Parcel parcel = A();
        hb.try__4(parcel, adRequest);
        // n1 returns a reply parcel, from which a single boolean is read.
        Parcel parcel2 = n1(4, parcel);
        boolean loading = hb.goto__4(parcel2);
        // The reply is recycled only after the boolean has been copied into a local variable.
        parcel2.recycle();
        return loading;
    }

    @Override
    public final void setManualImpressionsEnabled(DataHolder dataHolder) {
        Parcel parcel = A();
        hb.else__4(parcel, dataHolder);
        N1(44, parcel);
    }

    @Override
    public final void setIconAdOptions(IconAdOptions iconAdOptions) {
        Parcel parcel = A();
        hb.else__4(parcel, iconAdOptions);
        N1(8, parcel);
    }

    @Override
    public final void setImmersiveMode(boolean z) {
        Parcel parcel = A();
        ClassLoader classLoader = hb.if__5;
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(z ? 1 : 0);
        N1(34, parcel);
    }

    @Override
    public final void pause() {
        // Lifecycle calls such as pause (2), resume (5) and destroy (6) send an argument-free
        // parcel.
        N1(2, A());
    }

    @Override
    public final void setUserMuted(boolean z) {
        Parcel parcel = A();
        ClassLoader classLoader = hb.if__5;
        parcel.writeInt(z ? 1 : 0);
        N1(22, parcel);
    }

    @Override
    public final void setVideoEventListener(AdRequestParams adRequestParams) {
        Parcel parcel = A();
        hb.try__4(parcel, adRequestParams);
        N1(29, parcel);
    }

    @Override
    public final void destroy() {
        N1(6, A());
    }

    @Override
    public final void setCorrelator(Correlator correlator) {
        Parcel parcel = A();
        hb.else__4(parcel, correlator);
        N1(20, parcel);
    }

    @Override
    public final void resume() {
        N1(5, A());
    }

    @Override
    public final void loadAd(AdRequest adRequest, AdLoadCallback adLoadCallback) {
        Parcel parcel = A();
        // The request is written before the callback, and the receiving side must read them in
        // that order.
        hb.try__4(parcel, adRequest);
        hb.else__4(parcel, adLoadCallback);
        N1(43, parcel);
    }

    @Override
    public final AdRequestInfo2 getAdSize() {
        Parcel parcel = n1(12, A());
        // The result is rebuilt from the reply through AdRequestInfo2.CREATOR before the parcel is
        // recycled.
        AdRequestInfo2 adSize = (AdRequestInfo2) hb.if__5(parcel, AdRequestInfo2.CREATOR);
        parcel.recycle();
        return adSize;
    }

    @Override
    public final ResponseInfo getResponseInfo() {
        Parcel parcel = n1(41, A());
        ResponseInfo statA = null;
        IBinder strongBinder = parcel.readStrongBinder();
        IInterface querylIntrface;
        // A null binder in the reply yields null rather than a proxy.
        if (strongBinder == null)
            statA = null;
        else {
            querylIntrface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            // If the binder belongs to this process, queryLocalInterface returns the real object
            // and it is used directly. Otherwise the binder is wrapped in a ResponseInfoProxy.
            if (querylIntrface instanceof ResponseInfo)
                statA = (ResponseInfo) querylIntrface;
            else
                statA = new ResponseInfoProxy(strongBinder);
        }

        parcel.recycle();
        return statA;
    }

    @Override
    public final VideoController getVideoController() {
        VideoController obj = null;
        Parcel parcel = n1(26, A());
        IBinder strongBinder = parcel.readStrongBinder();
        IInterface qbff;
        if (strongBinder == null)
            obj = null;
        else {
            qbff = strongBinder
                    .queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
            // This follows the same resolution as getResponseInfo: use the local object when one
            // is present, and otherwise wrap the binder in a VideoControllerProxy.
            if (qbff instanceof VideoController)
                obj = (VideoController)qbff;
            else
                obj = new VideoControllerProxy(strongBinder);
        }
        parcel.recycle();
        return obj;
    }

    @Override
    public final DataHolder getWrappedAdView() {
        Parcel parcel = n1(1, A());
        // Conversion of the returned binder, including a null one, is left to
        // DataHolder.stub.asInterface.
        DataHolder wrapper = DataHolder.stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    @Override
    public final String getMediationAdapterClassName() {
        Parcel parcel = n1(31, A());
        // The class name is read as a plain string and may be null if the remote side wrote none.
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

}
