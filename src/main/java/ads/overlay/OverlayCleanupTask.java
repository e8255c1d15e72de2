/*
 * Callable that removes one overlay id from the map returned by AdOverlayInfoParcel.extends__3()
 * and returns null in every case.
 */
package ads.overlay;

import ads.webview.AdServices;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.concurrent.Callable;

public final class OverlayCleanupTask implements Callable {
    public final long overlayId;

    public OverlayCleanupTask(long uniqueId) {
        this.overlayId = uniqueId;
    }

    @Override
    public final Object call() {
        long tmpUniqueId = this.overlayId;
        Object result = AdOverlayInfoParcel.extends__3().remove(tmpUniqueId);
        // A non-null result means an entry was still stored under this id, which is reported
        // through the web util rather than thrown.
        if (result != null) {
            AdServices.getWebUtil().default__3(new Exception("Key was non-null in AdOverlayObjectsCleanupTask"), "AdOverlayObjectsCleanupTask");
        }
        return null;
    }
}
