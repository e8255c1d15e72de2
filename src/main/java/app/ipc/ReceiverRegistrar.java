/*
 * Registers a broadcast receiver, choosing the registerReceiver overload by API level.
 */
package app.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class ReceiverRegistrar extends compat.ColorCompat
{
    /**
     * On API 33 and later the flags overload is used and the inner test is then always true, so
     * the flag passed is 2; earlier versions use the two-argument form.
     */
    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // 2 is Context.RECEIVER_EXPORTED
        return VersionChecks.isTiramisuOrLater() ? context.registerReceiver(broadcastReceiver, intentFilter, VersionChecks.isTiramisuOrLater() ? 2 : 0) : context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
