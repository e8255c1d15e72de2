/*
 * Runnable that finishes a broadcast receiver's pending result, telling the system its
 * asynchronous work is done. A null result is skipped, and the receiver argument is not kept.
 */
package measurement;

import android.content.BroadcastReceiver;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public final class PendingResultFinisher implements Runnable {
    public final BroadcastReceiver.PendingResult pendingResult;

    public PendingResultFinisher(CampaignTrackingReceiver receiver, BroadcastReceiver.PendingResult receiverResult) {
        this.pendingResult = receiverResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.pendingResult != null) {
            this.pendingResult.finish();
        }
    }
}
