/*
 * Decodes incoming binder calls for the ISessionManagerListener descriptor into calls on the
 * abstract SessionManagerListener methods. Codes 2 to 10 each begin by reading a strong binder and
 * converting it with DataHolder.Stub.asInterface into the session holder. Where the method needs
 * it, they then read one extra argument, pass the parcel to e_2.for__4, call the method and write
 * the no-exception header.
 */
package app.cast.framework;

import android.os.Parcel;

import com.google.android.gms.internal.cast.e_2;

import wrapper.DataHolder;

public abstract class SessionManagerListenerStub extends com.google.android.gms.internal.cast.default__2 implements SessionManagerListener {
    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    /**
     * Code 1 needs no input and, after the header, writes the current holder through e_2.else__4.
     * Code 11 answers with only 12451000, and any other code returns false.
     */
    @Override
    public final boolean A(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 1: {
                DataHolder currentSession = getCurrentSession();
                parcel2.writeNoException();
                e_2.else__4(parcel2, currentSession);
                return true;
            }
            case 2: {
                // Values must be read in the order the caller wrote them, so the session binder
                // comes first; code 3, for example, expects the session and then the name.
                DataHolder session = DataHolder.Stub.asInterface(parcel.readStrongBinder());
                e_2.for__4(parcel);
                onSessionStarted(session);
                parcel2.writeNoException();
                return true;
            }
            case 3: {
                DataHolder session = DataHolder.Stub.asInterface(parcel.readStrongBinder());
                String name = parcel.readString();
                e_2.for__4(parcel);
                onSessionStartedWithName(session, name);
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                DataHolder session = DataHolder.Stub.asInterface(parcel.readStrongBinder());
                // Codes 4, 6 and 10 share this shape, a session followed by an int error, and
                // differ only in which failure callback receives it.
                int error = parcel.readInt();
                e_2.for__4(parcel);
                onSessionStartFailed(session, error);
                parcel2.writeNoException();
                return true;
            }
            case 5: {
                DataHolder session = DataHolder.Stub.asInterface(parcel.readStrongBinder());
                e_2.for__4(parcel);
                onSessionEnding(session);
                parcel2.writeNoException();
                return true;
            }
            case 6: {
                DataHolder session = DataHolder.Stub.asInterface(parcel.readStrongBinder());
                int error = parcel.readInt();
                e_2.for__4(parcel);
                onSessionResumeFailed(session, error);
                parcel2.writeNoException();
                return true;
            }
            case 7: {
                DataHolder session = DataHolder.Stub.asInterface(parcel.readStrongBinder());
                // The session id string is passed on as read, with no null or empty check.
                String sessionId = parcel.readString();
                e_2.for__4(parcel);
                onSessionRestored(session, sessionId);
                parcel2.writeNoException();
                return true;
            }
            case 8: {
                DataHolder session = DataHolder.Stub.asInterface(parcel.readStrongBinder());
                // The resume flag is the only boolean here, and it is read through e_2.goto__4
                // rather than by a direct Parcel read.
                boolean wasSuspended = e_2.goto__4(parcel);
                e_2.for__4(parcel);
                onSessionResumed(session, wasSuspended);
                parcel2.writeNoException();
                return true;
            }
            case 9: {
                DataHolder session = DataHolder.Stub.asInterface(parcel.readStrongBinder());
                int reason = parcel.readInt();
                e_2.for__4(parcel);
                onSessionSuspended(session, reason);
                parcel2.writeNoException();
                return true;
            }
            case 10: {
                DataHolder session = DataHolder.Stub.asInterface(parcel.readStrongBinder());
                int error = parcel.readInt();
                e_2.for__4(parcel);
                onSessionEndFailed(session, error);
                parcel2.writeNoException();
                return true;
            }
            case 11:
                parcel2.writeNoException();
                parcel2.writeInt(12451000);
                return true;
            default:
                return false;
        }
    }
}
