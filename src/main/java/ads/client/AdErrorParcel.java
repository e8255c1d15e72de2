/*
 * Carries an ad load error across a binder boundary as a parcelable: an error code, a response id,
 * a mediation class name, an optional nested error of the same type and an optional binder for
 * response info. writeToParcel flattens these five values into numbered fields. The two conversion
 * methods turn the parcel into the public AdErrorInfo or AdError types, and they follow the nested
 * error only one level down.
 */
package ads.client;

import safeparcel.ParcelWriter;

import ads.AdError;
import ads.AdErrorInfo;
import ads.ResponseInfoWrapper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdErrorParcel extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<AdErrorParcel> CREATOR = new SdkStatusParcelCreator();
    public final int errorCode;

    /**
     * Stays null when no response info came with the error; toAdResponseInfo checks for this
     * before resolving it.
     */
    public IBinder responseInfoBinder;

    public final String responseId;

    public final String mediationClassName;

    /**
     * Mutable and may be null. The conversions read only its code, id and class name, so any error
     * nested inside it is dropped.
     */
    public AdErrorParcel nestedResponse;

    public AdErrorParcel(int i, String str, String str2, AdErrorParcel adErrorParcel, IBinder iBinder) {
        this.errorCode = i;
        this.responseId = str;
        this.mediationClassName = str2;
        this.nestedResponse = adErrorParcel;
        this.responseInfoBinder = iBinder;
    }

    /**
     * Builds the inner AdErrorInfo first, then wraps it. Example: a parcel with code 3 whose
     * nested parcel has code 0 gives AdErrorInfo(3, id, class) holding AdErrorInfo(0, ...) as its
     * fourth argument. With no nested parcel, that argument is null.
     */
    public final AdErrorInfo getNestedResponseInfo() {
        AdErrorInfo adErrorInfo;
        AdErrorParcel adErrorParcel = this.nestedResponse;
        if (adErrorParcel == null) {
            adErrorInfo = null;
        } else {
            String str = adErrorParcel.mediationClassName;
            String str2 = adErrorParcel.responseId;
            int i = adErrorParcel.errorCode;
            adErrorInfo = new AdErrorInfo(i, str2, str);
        }
        int i2 = this.errorCode;
        String str3 = this.responseId;
        String str4 = this.mediationClassName;
        return new AdErrorInfo(i2, str3, str4, adErrorInfo);
    }

    public final AdError toAdResponseInfo() {
        AdErrorInfo adErrorInfo;
        AdErrorParcel adErrorParcel = this.nestedResponse;
        ResponseInfo responseInfoAsInterface = null;
        if (adErrorParcel == null) {
            adErrorInfo = null;
        } else {
            String str = adErrorParcel.mediationClassName;
            String str2 = adErrorParcel.responseId;
            int i = adErrorParcel.errorCode;
            adErrorInfo = new AdErrorInfo(i, str2, str);
        }
        int i2 = this.errorCode;
        String str3 = this.responseId;
        String str4 = this.mediationClassName;
        IBinder iBinder = this.responseInfoBinder;
        if (iBinder != null) {
            // queryLocalInterface returns the in-process object when the binder lives in this
            // process under this descriptor. Otherwise a ResponseInfoProxy is built around the raw
            // binder. A null binder leaves the interface null, and that null goes to wrap.
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (iInterfaceQueryLocalInterface instanceof ResponseInfo) {
                responseInfoAsInterface = (ResponseInfo) iInterfaceQueryLocalInterface;
            } else {
                responseInfoAsInterface = new ResponseInfoProxy(iBinder);
            }
        }
        ResponseInfoWrapper responseInfoWrapperWrap = ResponseInfoWrapper.wrap(responseInfoAsInterface);
        return new AdError(i2, str3, str4, adErrorInfo, responseInfoWrapperWrap);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = this.errorCode;
        int iBeginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 5 form the wire layout. Safe-parcel readers match fields by id, so these
        // must not be renumbered.
        ParcelWriter.writeInt(parcel, 1, i2);
        ParcelWriter.writeString(parcel, 2, this.responseId, false);
        ParcelWriter.writeString(parcel, 3, this.mediationClassName, false);
        ParcelWriter.writeParcelable(parcel, 4, this.nestedResponse, i, false);
        ParcelWriter.writeBinder(parcel, 5, this.responseInfoBinder, false);
        ParcelWriter.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
