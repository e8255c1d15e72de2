/*
 * Server-side dispatcher for the session provider interface that maps incoming transaction codes 1
 * to 4 to subclass calls and writes each answer into the reply. Code 1 reads a string and returns
 * getSession's holder, code 2 returns isResumed, code 3 returns getSessionId, and code 4 returns a
 * fixed number. Every handled case writes writeNoException before its payload, and unknown codes
 * return false.
 */
package app.cast.framework;

import android.os.Parcel;

import wrapper.DataHolder;

public abstract class SessionProviderStub extends com.google.android.gms.internal.cast.default__2 implements SessionService {

    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    @Override
    public final boolean A(int method, Parcel data, Parcel reply, int flags) {
        switch (method) {
            case 1: {
                String arg = data.readString();
                // The string argument is read first, then e_2.for__4 processes the rest of the
                // request parcel before getSession runs.
                com.google.android.gms.internal.cast.e_2.for__4(data);
                DataHolder holder = getSession(arg);
                reply.writeNoException();
                com.google.android.gms.internal.cast.e_2.else__4(reply, holder);
                break;
            }
            case 2: {
                boolean resumed = isResumed();
                reply.writeNoException();
                com.google.android.gms.internal.cast.e_2.new__4(reply, resumed);
                break;
            }
            case 3: {
                String sessionId = getSessionId();
                reply.writeNoException();
                reply.writeString(sessionId);
                break;
            }
            case 4: {
                reply.writeNoException();
                // Code 4 answers with a constant and never calls into the subclass.
                reply.writeInt(12451000);
                break;
            }
            default:
                // Returning false reports the code as unhandled, and nothing is written to the
                // reply.
                return false;
        }
        return true;
    }

}
