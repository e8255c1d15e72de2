/*
 * Calls a remote Lite SDK info interface: each getter sends a fixed transaction code and reads one
 * result from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.ql;
import com.google.android.gms.internal.ads.rl;

/** A proxy for the app that allows it access Lite SDK information. */
public final class LiteSdkInfoProxy extends fb
    implements LiteSdkInfo {
  public LiteSdkInfoProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
  }

  @Override
  public final LiteSdkVersion getLiteSdkVersion() {
    Parcel reply = n1(1, A());
    LiteSdkVersion versionInfo = (LiteSdkVersion) hb.if__5(reply, LiteSdkVersion.CREATOR);
    // Recycling returns the reply parcel for reuse, so it must come after the read and the parcel
    // must not be touched afterwards.
    reply.recycle();
    return versionInfo;
  }

  @Override
  public final rl getAdapterCreator() {
    // Code 2 replies with a binder, which is read with readStrongBinder and passed through ql.x7
    // to give the rl result.
    Parcel reply = n1(2, A());
    rl adapterCreator = ql.x7(reply.readStrongBinder());
    reply.recycle();
    return adapterCreator;
  }
}
