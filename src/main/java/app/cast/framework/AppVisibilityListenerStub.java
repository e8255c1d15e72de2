/*
 * Receives incoming binder calls under the IAppVisibilityListener descriptor and turns each
 * numeric code into a call on the abstract AppVisibilityListener methods, which a subclass
 * supplies.
 */
package app.cast.framework;

import android.os.Parcel;

import com.google.android.gms.internal.cast.e_2;

import wrapper.DataHolder;

public abstract class AppVisibilityListenerStub extends com.google.android.gms.internal.cast.default__2 implements AppVisibilityListener {
    public AppVisibilityListenerStub() {
        super("com.google.android.gms.cast.framework.IAppVisibilityListener");
    }

    /**
     * Codes 2 and 3 map to foreground and then background, not the declaration order. No code
     * reads arguments, and each handled code writes the no-exception header before any result:
     * code 1 then adds the holder through e_2.else__4, and code 4 adds only the fixed int
     * 12451000. Any other code returns false.
     */
    @Override
    public final boolean A(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 1:
                DataHolder currentSession = getCurrentSession();
                parcel2.writeNoException();
                e_2.else__4(parcel2, currentSession);
                return true;
            case 2:
                onAppForegrounded();
                parcel2.writeNoException();
                return true;
            case 3:
                onAppBackgrounded();
                parcel2.writeNoException();
                return true;
            case 4:
                parcel2.writeNoException();
                parcel2.writeInt(12451000);
                return true;
            default:
                return false;
        }
    }
}
