/*
 * Pairs optional super__2 request data with optional custom JSON as a parcelable. Instances come
 * from a JSON object, from the nested if__2 builder, or from the constructor. writeToParcel turns
 * the JSON into a string kept in throws__3 and writes that string in place of the JSON object.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class throws__2 extends K3.if__2 {
	public static final Parcelable.Creator<throws__2> CREATOR = new W_2();
	public String throws__3;
	public final super__2 switch__3;
	public final JSONObject default__3;

	public throws__2(super__2 loadRequestData, JSONObject customData) {
		this.switch__3 = loadRequestData;
		this.default__3 = customData;
	}

	/**
	 * A missing or non-object "loadRequestData" or "customData" key gives a null field rather than
	 * an error, because optJSONObject returns null.
	 */
	public static throws__2 default__3(JSONObject object) {
		JSONObject loadRequestJson = object.optJSONObject("loadRequestData");
		super__2 loadRequestData = loadRequestJson != null ? super__2.default__3(loadRequestJson) : null;
		JSONObject customData = object.optJSONObject("customData");
		return new throws__2(loadRequestData, customData);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof throws__2)) {
			return false;
		}
		throws__2 other = (throws__2) obj;
		if (!O3.final__2.if__5(default__3, other.default__3)) {
			return false;
		}
		return com.google.android.gms.common.internal.super__2.for__4(switch__3, other.switch__3);
	}

	public super__2 extends__3() {
		return switch__3;
	}

	@Override
	public int hashCode() {
		// Hashes the JSON by its string form, since JSONObject does not override hashCode.
		return com.google.android.gms.common.internal.super__2.new__4(switch__3, String.valueOf(default__3));
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The custom data is written in its serialized form
		JSONObject customData = this.default__3;
		// Recomputed on every write, so it matches default__3 at parcel time; null JSON writes
		// null.
		throws__3 = customData == null ? null : customData.toString();
		int start = K3.new__2.if__5(parcel);
		K3.new__2.public__3(parcel, 2, extends__3(), flags, false);
		K3.new__2.return__3(parcel, 3, throws__3, false);
		K3.new__2.for__4(parcel, start);
	}

	/**
	 * Builder whose if__5 passes null custom JSON unless for__4 was assigned directly.
	 */
	public static class if__2 {
		public JSONObject for__4;
		public super__2 if__5;

		public if__2 for__4(super__2 loadRequestData) {
			this.if__5 = loadRequestData;
			return this;
		}

		public throws__2 if__5() {
			return new throws__2(if__5, for__4);
		}
	}
}
