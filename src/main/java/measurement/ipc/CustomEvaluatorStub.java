/*
 * Decodes incoming transactions for the ICustomEvaluatorProxy descriptor and dispatches them to
 * execute or evaluate, which subclasses such as CachedCustomEvaluator supply. Code 1 runs execute
 * and sends no reply data. Code 2 writes evaluate's string after writeNoException.
 */
package measurement.ipc;

import android.os.Parcel;

import java.util.HashMap;

public abstract class CustomEvaluatorStub extends com.google.android.gms.internal.gtm.new__2 implements CustomEvaluatorProxy {
    public CustomEvaluatorStub() {
        super("com.google.android.gms.tagmanager.ICustomEvaluatorProxy");
    }

    @Override
    public final boolean A(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                String name = data.readString();
                // Arguments are read in the order CustomEvaluatorClient writes them: name, then
                // the map.
                HashMap params = com.google.android.gms.internal.gtm.try__2.for__4(data);
                com.google.android.gms.internal.gtm.try__2.new__4(data);
                execute(name, params);
                reply.writeNoException();
                return true;
            }
            case 2: {
                String name = data.readString();
                HashMap params = com.google.android.gms.internal.gtm.try__2.for__4(data);
                com.google.android.gms.internal.gtm.try__2.new__4(data);
                String result = evaluate(name, params);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            default:
                // Any other code returns false, leaving the transaction unhandled.
                return false;
        }
    }
}
