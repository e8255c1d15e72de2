/*
 * Rebuilds an if__2 from a Parcel in the SafeParcelable layout. It reads the object header to
 * learn where the object ends, then loops over tagged fields, dispatching on each field id to fill
 * one local. Finally it calls the twelve-argument constructor. Fields absent from the parcel keep
 * their defaults: null for the strings and the nested extends__2, and 0 for the two longs.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class package__2 implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String deviceId = null;
        String deviceVersion = null;
        long servicePort = 0;
        String friendlyName = null;
        String modelName = null;
        String manufacturer = null;
        String protoVersion = null;
        String iconPath = null;
        String capabilities = null;
        long status = 0;
        String senderId = null;
        extends__2 extras = null;
        // top is the absolute data position where this object's fields end; every field read
        // advances dataPosition until it reaches top.
        int top = ParcelReader.readObjectHeader(parcel);
        while (parcel.dataPosition() < top) {
            int readHeader = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(readHeader)) {
                case 2:
                    deviceId = ParcelReader.readString(parcel, readHeader);
                    break;
                case 3:
                    deviceVersion = ParcelReader.readString(parcel, readHeader);
                    break;
                case 4:
                    servicePort = ParcelReader.readLong(parcel, readHeader);
                    break;
                case 5:
                    friendlyName = ParcelReader.readString(parcel, readHeader);
                    break;
                case 6:
                    modelName = ParcelReader.readString(parcel, readHeader);
                    break;
                case 7:
                    manufacturer = ParcelReader.readString(parcel, readHeader);
                    break;
                case 8:
                    protoVersion = ParcelReader.readString(parcel, readHeader);
                    break;
                case 9:
                    iconPath = ParcelReader.readString(parcel, readHeader);
                    break;
                case 10:
                    capabilities = ParcelReader.readString(parcel, readHeader);
                    break;
                case 11:
                    status = ParcelReader.readLong(parcel, readHeader);
                    break;
                case 12:
                    senderId = ParcelReader.readString(parcel, readHeader);
                    break;
                case 13:
                    extras = ParcelReader.readParcelable(parcel, readHeader, extends__2.CREATOR);
                    break;
                // Unknown field ids are skipped by their encoded length, so a parcel that carries
                // extra fields still reads without error.
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails unless the position lands exactly on top, which catches a field whose length ran
        // past the object's end.
        ParcelReader.ensureAtEnd(parcel, top);
        // The arguments follow field ids 2 through 13 in order, so a new field needs both a case
        // above and a constructor slot.
        return new if__2(deviceId, deviceVersion, servicePort, friendlyName, modelName, manufacturer, protoVersion, iconPath, capabilities, status, senderId, extras);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator for unparcelling typed arrays; the slots start as null.
        return new if__2[size];
    }
}
