/*
 * Carries three float values as an immutable parcelable value object. Equality compares all three
 * fields, and the hash is built from the same three values boxed as Float. Serialization writes
 * them under field ids 2, 3 and 4.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class synchronized__2 extends K3.if__2 {
	public static final Parcelable.Creator<synchronized__2> CREATOR = new a_2();
	public final float switch__3;
	public final float throws__3;
	public final float default__3;

	public synchronized__2(float first, float second, float third) {
		this.switch__3 = first;
		this.throws__3 = second;
		this.default__3 = third;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof synchronized__2)) {
			return false;
		}
		synchronized__2 other = (synchronized__2) obj;
		// Uses primitive float ==, so a NaN field makes two distinct instances unequal.
		return this.switch__3 == other.switch__3 && this.throws__3 == other.throws__3 && this.default__3 == other.default__3;
	}

	@Override
	public final int hashCode() {
		return com.google.android.gms.common.internal.super__2.new__4(Float.valueOf(this.switch__3), Float.valueOf(this.throws__3), Float.valueOf(this.default__3));
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		// The position returned here goes to for__4 after the last field. The fields written
		// between the two calls form one block.
		int start = K3.new__2.if__5(parcel);
		K3.new__2.break__3(parcel, 2, this.switch__3);
		K3.new__2.break__3(parcel, 3, this.throws__3);
		K3.new__2.break__3(parcel, 4, this.default__3);
		K3.new__2.for__4(parcel, start);
	}
}
