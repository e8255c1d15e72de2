/*
 * Holds one embedded picture as a Metadata.Entry. fromReader builds an instance by reading fields
 * in a fixed order from a protected__2 reader. writeToParcel and the Parcel constructor carry it
 * across Parcel boundaries, and populateMediaMetadata passes the bytes and picture type to an
 * a0_2.for__2 builder. Instances act as value objects, compared on every field including the
 * contents of the picture bytes.
 */
package app.picture;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.a0_2;
import com.google.android.exoplayer2.util.i_2;
import com.google.android.exoplayer2.util.protected__2;

import metadata.Metadata;
import cast.CastApiOptions;

import java.util.Arrays;

public final class PictureData implements Metadata.Entry {
    /**
     * Rebuilds instances through the Parcel constructor, whose reads must stay in step with
     * writeToParcel.
     */
    public static final Parcelable.Creator<PictureData> CREATOR = new Parcelable.Creator<PictureData>() {
        @Override
        public PictureData createFromParcel(Parcel in) {
            return new PictureData(in);
        }

        @Override
        public PictureData[] newArray(int size) {
            return new PictureData[size];
        }
    };
    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int bitmapDepth;
    public final int colorCount;
    public final byte[] pictureBytes;

    public PictureData(int pictureType, String mimeType, String description, int width, int height, int bitmapDepth, int colorCount, byte[] pictureBytes) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.bitmapDepth = bitmapDepth;
        this.colorCount = colorCount;
        this.pictureBytes = pictureBytes;
    }

    /**
     * Reads the type, then a length followed by the mime type decoded with CastApiOptions.charset,
     * then a length followed by the description, then width, height, bitmap depth and color count,
     * and last a length that sizes the array catch__3 fills. The reads must keep this order, and a
     * negative final length makes the array allocation throw NegativeArraySizeException.
     */
    public static PictureData fromReader(protected__2 reader) {
        int pictureType = reader.super__3();
        int mimeTypeLength = reader.super__3();
        String mimeType = reader.private__3(mimeTypeLength, CastApiOptions.charset);
        int descriptionLength = reader.super__3();
        String description = reader.package__3(descriptionLength);
        int width = reader.super__3();
        int height = reader.super__3();
        int bitmapDepth = reader.super__3();
        int colorCount = reader.super__3();
        int pictureDataLength = reader.super__3();
        byte[] pictureData = new byte[pictureDataLength];
        reader.catch__3(pictureData, 0, pictureDataLength);
        return new PictureData(pictureType, mimeType, description, width, height, bitmapDepth, colorCount, pictureData);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(pictureType);
        parcel.writeString(mimeType);
        parcel.writeString(description);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(bitmapDepth);
        parcel.writeInt(colorCount);
        parcel.writeByteArray(pictureBytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PictureData(Parcel in) {
        this.pictureType = in.readInt();
        this.mimeType = i_2.catch__3(in.readString());
        this.description = i_2.catch__3(in.readString());
        this.width = in.readInt();
        this.height = in.readInt();
        this.bitmapDepth = in.readInt();
        this.colorCount = in.readInt();
        this.pictureBytes = i_2.catch__3(in.createByteArray());
    }

    @Override
    public void populateMediaMetadata(a0_2.for__2 builder) {
        builder.interface__3(pictureBytes, pictureType);
    }

    @Override
    public String toString() {
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PictureData other = (PictureData) obj;
        // Compares picture bytes by content with Arrays.equals, so two entries built from separate
        // but identical arrays are equal.
        if (this.pictureType == other.pictureType && this.mimeType.equals(other.mimeType) && this.description.equals(other.description) && this.width == other.width && this.height == other.height && this.bitmapDepth == other.bitmapDepth && this.colorCount == other.colorCount && Arrays.equals(this.pictureBytes, other.pictureBytes)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order equals compares them, starting from 527 (31 × 17). For
        // pictureType 3 the first step gives 31 × 530 = 16430 before the mime type hash is added;
        // int overflow in later steps wraps silently.
        int result = (31 * (527 + this.pictureType)) + this.mimeType.hashCode();
        return (31 * ((31 * ((31 * ((31 * ((31 * ((31 * result) + this.description.hashCode())) + this.width)) + this.height)) + this.bitmapDepth)) + this.colorCount)) + Arrays.hashCode(this.pictureBytes);
    }
}
