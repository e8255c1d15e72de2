/*
 * Wg implementation in which every method has an empty body; case__4 returns null for any string.
 * z4 is declared synchronized, so even its empty body takes the instance lock.
 */
package ads.client;

import com.google.android.gms.internal.ads.Qg;
import com.google.android.gms.internal.ads.Wg;

import dynamic.IObjectWrapper;

public final class StubAdService extends Wg {

    @Override
    public final void V0(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void Y0(Qg value) {
    }

    @Override
    public final void a6(String str, IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final IObjectWrapper case__4(String str) {
        return null;
    }

    @Override
    public final void instanceof__3(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void v(IObjectWrapper iObjectWrapper, int i) {
    }

    @Override
    public final void w5(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final synchronized void z4(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void zzc() {
    }
}
