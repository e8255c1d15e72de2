/*
 * Tracks one process-wide 60-second wait after a verify code is sent, measured on elapsedRealtime,
 * so changing the device clock neither shortens nor extends it.
 */
package com.drabevel.phone.network.verify.countdown;

import android.os.SystemClock;

/** The wait before another verify code may be sent: 60 seconds from the last one. */
public class SendCodeCountdown {
    private static final SendCodeCountdown instance = new SendCodeCountdown();
    private static final long SECONDS = 60;
    /**
     * -1 means never started, and the remaining time then reads 0.
     */
    private long startedAt = -1;

    public static SendCodeCountdown getInstance() { return instance; }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public boolean isRunning() {
        return getRemainingSeconds() > 0;
    }

    public long getRemainingSeconds() {
        if (startedAt < 0) {
            return 0;
        }
        // Elapsed time is rounded down to whole seconds: 500 ms after start gives 60, 59 999 ms
        // gives 1, and 60 000 ms gives 0.
        long left = SECONDS - (SystemClock.elapsedRealtime() - startedAt) / 1000;
        return Math.max(left, 0);
    }
}
