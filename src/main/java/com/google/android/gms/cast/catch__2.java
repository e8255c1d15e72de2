/*
 * Immutable pair of strings, set once in the constructor and never changed. Two instances are
 * equal when both strings match, and hashCode uses the same two strings. The pair is written to a
 * parcel under tags 1 and 2, in constructor order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class catch__2 extends app.parcel.ParcelableBase{
    public static final Parcelable.Creator<catch__2> CREATOR = new instanceof__2();
    public final String switch__3;
    public final String throws__3;

    /**
     * No null checks are made, so either string may be null and is stored as given.
     */
    public catch__2(String first, String second) {
        this.switch__3 = first;
        this.throws__3 = second;
    }

    public String default__3() {
        return switch__3;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof catch__2)) {
            return false;
        }
        catch__2 other = (catch__2) obj;
        return com.google.android.gms.common.internal.Objects.equal(switch__3, other.switch__3) &&
                com.google.android.gms.common.internal.Objects.equal(throws__3, other.throws__3);
    }

    public String extends__3() {
        return throws__3;
    }

    @Override
    public int hashCode() {
        return com.google.android.gms.common.internal.Objects.hashCode(switch__3, throws__3);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int writeSizeHeader = app.parcel.ParcelWriter.beginObjectHeader(parcel);
        // Both writes sit between the header calls, so the header position can be closed after
        // them.
        app.parcel.ParcelWriter.writeString(parcel, 1, default__3(), false);
        app.parcel.ParcelWriter.writeString(parcel, 2, extends__3(), false);
        app.parcel.ParcelWriter.finishObjectHeader(parcel, writeSizeHeader);
    }
}
