/*
 * Holds a MuteThisAdReason whose title is fetched once at construction, so toString can show it
 * without another remote call.
 */
package ads.client;

import android.os.RemoteException;

import util.AdLogger;

public final class MuteReasonWrapper {
    public final MuteThisAdReason muteReason;
    public final String reasonText;

    public MuteReasonWrapper(MuteThisAdReason muteReason) {
        this.muteReason = muteReason;
        String str = null;
        try {
            str = muteReason.getReasonTitle();
        } catch (RemoteException e) {
            AdLogger.logException("", e);
        }
        // The title stays null when the remote call failed, so toString may then return null.
        this.reasonText = str;
    }

    @Override
    public final String toString() {
        return reasonText;
    }
}
