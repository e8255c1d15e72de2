/*
 * Parcelable value with a major number, a minor number and a version string, written as fields 1,
 * 2 and 3 of one block. VersionInfoCreator reads the same ids back, so the ids here and there must
 * stay in step.
 */
package ads.client;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

import android.os.Parcel;
import android.os.Parcelable;

public final class LiteSdkVersion extends ParcelableBase {
    public static final Parcelable.Creator<LiteSdkVersion> CREATOR = new VersionInfoCreator();
    public final int majorVersion;
    public final int minorVersion;
    public final String versionString;

    public LiteSdkVersion() {
        // The no-argument form puts the same constant in both numbers and uses a fixed version
        // string.
        this(252130000, 252130000, "24.4.0");
    }

    public final int getMinorVersion() {
        return this.minorVersion;
    }

    public final String getVersionString() {
        return this.versionString;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginBlock must be passed to finishBlock after every field has
        // been written.
        int beginBlock = ParcelWriter.beginBlock(parcel);
        ParcelWriter.writeInt(parcel, 1, this.majorVersion);
        ParcelWriter.writeInt(parcel, 2, this.minorVersion);
        ParcelWriter.writeString(parcel, 3, this.versionString, false);
        ParcelWriter.finishBlock(parcel, beginBlock);
    }

    public LiteSdkVersion(int majorVersion, int minorVersion, String str) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.versionString = str;
    }
}
