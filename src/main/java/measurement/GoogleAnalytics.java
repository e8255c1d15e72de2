/*
 * Holds global analytics settings on top of AnalyticsBase and creates trackers. getInstance
 * obtains the object through the core returned for a context. newTracker builds and initialises a
 * MeasurementTracker bound to the same core. loadConfig copies the dry-run flag from the core's
 * config object and then marks the config as loaded. A class-wide list of pending runnables is
 * drained once by runPendingCallbacks.
 */
package measurement;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.L0_2;
import com.google.android.gms.internal.gtm.abstract__2;
import com.google.android.gms.internal.gtm.q0_2;
import com.google.android.gms.internal.gtm.w0_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@VisibleForTesting
public final class GoogleAnalytics extends AnalyticsBase {

    /**
     * Set to null after the first drain, so the list exists only until runPendingCallbacks first
     * completes.
     */
    public static List<Runnable> pendingRunnables = new ArrayList<>();
    public volatile boolean initialized;
    public boolean loggerWarned;
    public boolean dryRun;
    public Set listeners = new HashSet<>();
    public boolean configLoaded;

    @VisibleForTesting
    public GoogleAnalytics(abstract__2 analyticsCore) {
        super(analyticsCore);
    }

    public static GoogleAnalytics getInstance(Context context) {
        return abstract__2.goto__4(context).new__4();
    }

    /**
     * Runs the runnables in list order under the class lock. Once the list is null, later calls do
     * nothing. If a runnable throws, the exception propagates before the null assignment, so the
     * list is kept and later entries are not run.
     */
    public static void runPendingCallbacks() {
        synchronized (GoogleAnalytics.class) {
            if (pendingRunnables != null) {
                Iterator<Runnable> it = pendingRunnables.iterator();
                while (it.hasNext()) {
                    it.next().run();
                }
                pendingRunnables = null;
            }
        }
    }

    public final boolean isConfigLoaded() {
        return this.configLoaded;
    }

    public boolean getDryRun() {
        return this.dryRun;
    }

    public void setDryRun(boolean value) {
        this.dryRun = value;
    }

    @Deprecated
    public void setLogger(Logger newLogger) {
        w0_2.for__4(newLogger);
        // loggerWarned limits the deprecation notice to one log line per instance.
        if (!this.loggerWarned) {
            Log.i((String) q0_2.try__4.for__4(), new StringBuilder("GoogleAnalytics.setLogger() is deprecated. To enable debug logging, please run:\nadb shell setprop log.tag.").append((String) q0_2.try__4.for__4()).append(" DEBUG").toString());
            this.loggerWarned = true;
        }
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public MeasurementTracker newTracker(String userTrackingId) {
        MeasurementTracker measurementTracker;
        synchronized (this) {
            // Creation and init happen under the instance lock, so trackers are built one at a
            // time and are returned only after init.
            measurementTracker = new MeasurementTracker(getCore(), userTrackingId, null);
            measurementTracker.init();
        }
        return measurementTracker;
    }

    public final void loadConfig() {
        L0_2 config = getCore().import__3();
        config.r0();
        // The dry-run flag is overwritten only when q0() reports true; otherwise the current value
        // is kept. configLoaded is set in both cases.
        if (config.q0()) {
            setDryRun(config.p0());
        }
        config.r0();
        this.configLoaded = true;
    }
}
