/*
 * Holds four launch settings: a relaunch flag, a language string, a receiver-compatibility flag
 * and an optional catch__2 pair. Instances are compared and hashed on all four values. They are
 * written to a parcel through the getters, each under its own numeric tag.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.CastUtils;

import java.util.Locale;

public class LaunchOptions extends app.parcel.ParcelableBase{

    public static final Parcelable.Creator<LaunchOptions> CREATOR = new B_2();
    public boolean relaunchIfRunning;
    public String language;
    public boolean androidReceiverCompatible;
    public catch__2 extends__3;

    public LaunchOptions(){
        // Defaults are no relaunch, not receiver-compatible and no catch__2 pair, with the
        // language taken from the device's default locale via CastUtils.
        this(false, CastUtils.catch__3(Locale.getDefault()), false, null);
    }
    public LaunchOptions(boolean relaunchIfRunning, String language, boolean androidReceiverCompatible, catch__2 extraConfig) {
        this.relaunchIfRunning = relaunchIfRunning;
        this.language = language;
        this.androidReceiverCompatible = androidReceiverCompatible;
        this.extends__3 = extraConfig;
    }

    public boolean default__3() {
        return androidReceiverCompatible;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LaunchOptions)) {
            return false;
        }
        LaunchOptions launchOptions = (LaunchOptions) obj;
        // Equality covers every field, the same set hashCode uses, so equal options always hash
        // alike.
        return relaunchIfRunning == launchOptions.relaunchIfRunning &&
                CastUtils.super__3(language, launchOptions.language) &&
                androidReceiverCompatible == launchOptions.androidReceiverCompatible &&
                CastUtils.super__3(extends__3, launchOptions.extends__3);
    }

    public catch__2 extends__3() {
        return extends__3;
    }

    public String finally__3() {
        return language;
    }

    @Override
    public int hashCode() {
        return com.google.android.gms.common.internal.Objects.hashCode(
                relaunchIfRunning, language, androidReceiverCompatible, extends__3);
    }

    public boolean package__3() {
        return relaunchIfRunning;
    }

    @Override
    public String toString() {
        // The catch__2 field is left out of this string.
        return String.format("LaunchOptions(relaunchIfRunning=%b, language=%s, androidReceiverCompatible: %b)",
                relaunchIfRunning, language, androidReceiverCompatible);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The returned header position must be handed to finishObjectHeader after the last field,
        // so every field write stays between the two calls.
        int writeSizeHeader = app.parcel.ParcelWriter.beginObjectHeader(parcel);
        // Values go out under tags 2 to 5; the catch__2 at tag 5 may be null, since the default
        // constructor leaves it unset.
        app.parcel.ParcelWriter.writeBoolean(parcel, 2, package__3());
        app.parcel.ParcelWriter.writeString(parcel, 3, finally__3(), false);
        app.parcel.ParcelWriter.writeBoolean(parcel, 4, default__3());
        app.parcel.ParcelWriter.writeParcelable(parcel, 5, extends__3(), i, false);
        app.parcel.ParcelWriter.finishObjectHeader(parcel, writeSizeHeader);
    }
}
