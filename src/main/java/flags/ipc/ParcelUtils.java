/*
 * Parcel helpers: a boolean is written as int 1 or 0, and any non-zero int reads back as true.
 */
package flags.ipc;

import android.os.Parcel;

public final class ParcelUtils {
    public static final ClassLoader loader = ParcelUtils.class.getClassLoader();

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

}
