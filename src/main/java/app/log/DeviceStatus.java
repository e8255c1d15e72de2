/*
 * Holds one snapshot of a cast device's state and moves it across binder as a Parcelable. The
 * snapshot covers volume, mute, active input, standby state, application metadata, hardware info
 * and a step interval. equals and hashCode both work over the same seven fields. writeToParcel
 * lays them out under field ids 2 to 8 between a header start and a header finish.
 */
package app.log;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

import java.util.Locale;

public final class DeviceStatus extends ParcelableBase {
    /**
     * ControllerListenerStub passes this CREATOR when it unpacks a status for transaction code 13.
     */
    public static final Parcelable.Creator<DeviceStatus> CREATOR = new DeviceStatusCreator();
    public double volume;
    public boolean mute;
    public int activeInputState;
    public com.google.android.gms.cast.try__2 applicationMetadata;
    public int standbyState;
    public com.google.android.gms.cast.b_2 hardwareInfo;
    public double stepInterval;

    public DeviceStatus() {
        // The no-argument form marks every field as unset: NaN for both doubles, -1 for both ints,
        // null for both objects and false for mute.
        this(Double.NaN, false, -1, null, -1, null, Double.NaN);
    }

    public DeviceStatus(double volume, boolean mute, int activeInputState, com.google.android.gms.cast.try__2 applicationMetadata, int standbyState, com.google.android.gms.cast.b_2 hardwareInfo, double stepInterval) {
        this.volume = volume;
        this.mute = mute;
        this.activeInputState = activeInputState;
        this.applicationMetadata = applicationMetadata;
        this.standbyState = standbyState;
        this.hardwareInfo = hardwareInfo;
        this.stepInterval = stepInterval;
    }

    public final double getVolume() {
        return this.volume;
    }

    public final boolean isMuted() {
        return this.mute;
    }

    public final int getActiveInputState() {
        return this.activeInputState;
    }

    public final com.google.android.gms.cast.try__2 getApplicationMetadata() {
        return this.applicationMetadata;
    }

    public final int getStandbyState() {
        return this.standbyState;
    }

    public final com.google.android.gms.cast.b_2 getHardwareInfo() {
        return this.hardwareInfo;
    }

    public final double getStepInterval() {
        return this.stepInterval;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DeviceStatus)) {
            return false;
        }
        DeviceStatus deviceStatus = (DeviceStatus) other;
        // The two object fields are compared through CastUtils.objectsEqual, while the numeric and
        // boolean fields are compared directly with ==.
        if (this.volume == deviceStatus.volume && this.mute == deviceStatus.mute && this.activeInputState == deviceStatus.activeInputState && CastUtils.objectsEqual(this.applicationMetadata, deviceStatus.applicationMetadata) && this.standbyState == deviceStatus.standbyState && CastUtils.objectsEqual(this.hardwareInfo, deviceStatus.hardwareInfo) && this.stepInterval == deviceStatus.stepInterval) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the same seven fields that equals compares, in the same order.
        return com.google.android.gms.common.internal.super__2.new__4(this.volume, this.mute, this.activeInputState, this.applicationMetadata, this.standbyState, this.hardwareInfo, this.stepInterval);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only the volume appears in the text. Locale.ROOT keeps the decimal separator a dot, so a
        // volume of 0.5 prints as volume=0.500000.
        return String.format(Locale.ROOT, "volume=%f", Double.valueOf(this.volume));
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Every field is written between beginHeader and finishHeader, and the position returned
        // by the first call is handed to the second.
        int beginObjectHeader = ParcelWriter.beginHeader(out);
        ParcelWriter.writeDouble(out, 2, this.volume);
        ParcelWriter.writeBoolean(out, 3, this.mute);
        ParcelWriter.writeInt(out, 4, this.activeInputState);
        // Both object fields can be null, as the default constructor leaves them, and each is
        // written with false as the last argument.
        ParcelWriter.writeParcelable(out, 5, this.applicationMetadata, flags, false);
        ParcelWriter.writeInt(out, 6, this.standbyState);
        ParcelWriter.writeParcelable(out, 7, this.hardwareInfo, flags, false);
        ParcelWriter.writeDouble(out, 8, this.stepInterval);
        ParcelWriter.finishHeader(out, beginObjectHeader);
    }
}
