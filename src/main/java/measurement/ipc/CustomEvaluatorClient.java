/*
 * Sends execute and evaluate under the ICustomEvaluatorProxy descriptor, writing name and then
 * params into the parcel from A(). Codes 1 and 2 and this field order match what
 * CustomEvaluatorStub reads, so changing either side alone breaks decoding.
 */
package measurement.ipc;

import android.os.IBinder;
import android.os.Parcel;

import java.util.Map;

public final class CustomEvaluatorClient extends com.google.android.gms.internal.gtm.for__2 implements CustomEvaluatorProxy {

    public CustomEvaluatorClient(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.tagmanager.ICustomEvaluatorProxy");
    }

    @Override
    public final void execute(String name, Map params) {
        Parcel parcel = A();
        parcel.writeString(name);
        parcel.writeMap(params);
        N1(1, parcel);
    }

    @Override
    public final String evaluate(String name, Map params) {
        Parcel parcel = A();
        parcel.writeString(name);
        parcel.writeMap(params);
        Parcel reply = n1(2, parcel);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
