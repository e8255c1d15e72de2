/*
 * Rebuilds an AdRequest from a parcel by reading headed fields. Each field header carries an id
 * from 1 to 26 that selects which local variable receives the value. Fields with other ids are
 * skipped. Fields that never appear keep their initial 0, false or null, and all 26 values are
 * then passed to the AdRequest constructor in id order.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelUtil;

import java.util.ArrayList;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end offset of this object's data, and both the loop and
        // finishObjectHeader use it.
        int end = ParcelUtil.beginObjectHeader(parcel);
        int versionCode = 0;
        long timestamp = 0L;
        Bundle extras = null;
        int adType = 0;
        ArrayList keywords = null;
        boolean hasTestDevice = false;
        int deviceType = 0;
        boolean isLearnAdsSetting = false;
        String programmaticShareUrl = null;
        StringHolder contentInfo = null;
        Location location = null;
        String adSource = null;
        Bundle iAppDecoration = null;
        Bundle socialNetworks = null;
        ArrayList categoryExcludes = null;
        String deviceIds = null;
        String privacyUrl = null;
        boolean disableComparisons = false;
        StringPairParcel linkedCountry = null;
        int acceptedCountryId = 0;
        String deferredCookies = null;
        ArrayList adClickChecksum = null;
        int supportedDeviceTypes = 0;
        String adContentClassification = null;
        int cacheFlags = 0;
        long cookieExpiry = 0L;
        // Reads fields until the position reaches the end offset; fields may arrive in any order,
        // and if an id repeats, the later value replaces the earlier one.
        while (parcel.dataPosition() < end) {
            int header = ParcelUtil.readFieldHeader(parcel);
            // The id comes from the header, and the same header tells the typed read below how to
            // consume that field.
            switch (ParcelUtil.getFieldId(header)) {
                case 1:
                    versionCode = ParcelUtil.readInt(parcel, header);
                    break;
                case 2:
                    timestamp = ParcelUtil.readLong(parcel, header);
                    break;
                case 3:
                    extras = ParcelUtil.readBundle(parcel, header);
                    break;
                case 4:
                    adType = ParcelUtil.readInt(parcel, header);
                    break;
                case 5:
                    keywords = ParcelUtil.readStringList(parcel, header);
                    break;
                case 6:
                    hasTestDevice = ParcelUtil.readBoolean(parcel, header);
                    break;
                case 7:
                    deviceType = ParcelUtil.readInt(parcel, header);
                    break;
                case 8:
                    isLearnAdsSetting = ParcelUtil.readBoolean(parcel, header);
                    break;
                case 9:
                    programmaticShareUrl = ParcelUtil.readString(parcel, header);
                    break;
                case 10:
                    contentInfo = ParcelUtil.readParcelable(parcel, header, StringHolder.CREATOR);
                    break;
                case 11:
                    location = ParcelUtil.readParcelable(parcel, header, Location.CREATOR);
                    break;
                case 12:
                    adSource = ParcelUtil.readString(parcel, header);
                    break;
                case 13:
                    iAppDecoration = ParcelUtil.readBundle(parcel, header);
                    break;
                case 14:
                    socialNetworks = ParcelUtil.readBundle(parcel, header);
                    break;
                case 15:
                    categoryExcludes = ParcelUtil.readStringList(parcel, header);
                    break;
                case 16:
                    deviceIds = ParcelUtil.readString(parcel, header);
                    break;
                case 17:
                    privacyUrl = ParcelUtil.readString(parcel, header);
                    break;
                case 18:
                    disableComparisons = ParcelUtil.readBoolean(parcel, header);
                    break;
                case 19:
                    linkedCountry = ParcelUtil.readParcelable(parcel, header, StringPairParcel.CREATOR);
                    break;
                case 20:
                    acceptedCountryId = ParcelUtil.readInt(parcel, header);
                    break;
                case 21:
                    deferredCookies = ParcelUtil.readString(parcel, header);
                    break;
                case 22:
                    adClickChecksum = ParcelUtil.readStringList(parcel, header);
                    break;
                case 23:
                    supportedDeviceTypes = ParcelUtil.readInt(parcel, header);
                    break;
                case 24:
                    adContentClassification = ParcelUtil.readString(parcel, header);
                    break;
                case 25:
                    cacheFlags = ParcelUtil.readInt(parcel, header);
                    break;
                case 26:
                    cookieExpiry = ParcelUtil.readLong(parcel, header);
                    break;
                // Unknown ids are skipped instead of failing, so a parcel with extra fields still
                // decodes.
                default:
                    ParcelUtil.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelUtil.finishObjectHeader(parcel, end);

        // Argument order follows field ids 1 through 26. For example, a parcel holding only fields
        // 1 and 5 yields a request with the version code and keywords set and every other value at
        // its default.
        return new AdRequest(
                versionCode,
                timestamp,
                extras,
                adType,
                keywords,
                hasTestDevice,
                deviceType,
                isLearnAdsSetting,
                programmaticShareUrl,
                contentInfo,
                location,
                adSource,
                iAppDecoration,
                socialNetworks,
                categoryExcludes,
                deviceIds,
                privacyUrl,
                disableComparisons,
                linkedCountry,
                acceptedCountryId,
                deferredCookies,
                adClickChecksum,
                supportedDeviceTypes,
                adContentClassification,
                cacheFlags,
                cookieExpiry
        );

    }

    @Override
    public final Object[] newArray(int n) {
        // Lets the platform allocate typed arrays when it unparcels arrays of AdRequest.
        return new AdRequest[n];
    }
}
