/*
 * Process-wide singleton that owns the application context, the single-thread executor, a hit
 * factory and the listener list. Hits are checked and copied on the caller's thread, prepared
 * there, then queued as a HitSubmitter. Callables run inline when the caller is already the
 * worker, and otherwise go through the executor. The default tracker, built from package data, is
 * created once on first request.
 */
package measurement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.K0_2;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

@SuppressLint({"StaticFieldLeak"})
@VisibleForTesting
public final class MeasurementManager {
    // volatile is what makes the double-checked locking in getInstance publish a fully constructed
    // manager to other threads.
    public static volatile MeasurementManager instance;
    public volatile com.google.android.gms.internal.gtm.case__2 defaultTracker;
    public final Context context;
    public Thread.UncaughtExceptionHandler exceptionHandler;
    public final MeasurementExecutor executor;
    public final HitFactory hitFactory;
    public final List listeners;

    // Only the context from the first successful call is used; later calls return the existing
    // instance and ignore their argument.
    public static MeasurementManager getInstance(Context context) {
        Preconditions.checkNotNull(context);
        if (instance == null) {
            synchronized (MeasurementManager.class) {
                if (instance == null) {
                    instance = new MeasurementManager(context);
                }
            }
        }
        return instance;
    }

    // Static accessor used by MeasurementTask to find the handler when a queued job fails.
    public static Thread.UncaughtExceptionHandler getExceptionHandler(MeasurementManager manager) {
        return manager.exceptionHandler;
    }

    public static List getListeners(MeasurementManager manager) {
        // The list is a CopyOnWriteArrayList, so it can be iterated while other threads add or
        // remove listeners.
        return manager.listeners;
    }

    public final void setExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        this.exceptionHandler = handler;
    }

    // Double-checked on the volatile field, so the package lookups run at most once. The display
    // name starts as the package name and is replaced only by a non-empty application label. If
    // the package lookup fails, the name stays the package name and the version stays null.
    public final com.google.android.gms.internal.gtm.case__2 getDefaultTracker() {
        if (this.defaultTracker == null) {
            synchronized (this) {
                if (this.defaultTracker == null) {
                    com.google.android.gms.internal.gtm.case__2 tracker = new com.google.android.gms.internal.gtm.case__2();
                    PackageManager pm = this.context.getPackageManager();
                    String pkgName = this.context.getPackageName();
                    tracker.catch__3(pkgName);
                    tracker.class__3(pm.getInstallerPackageName(pkgName));
                    String appVersion = null;
                    try {
                        PackageInfo packageInfo = pm.getPackageInfo(this.context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence appName = pm.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(appName)) {
                                pkgName = appName.toString();
                            }
                            appVersion = packageInfo.versionName;
                        }
                    } catch (PackageManager.NameNotFoundException pnfe) {
                        // The builder's capacity is the name length plus 53, sized for the fixed
                        // message text plus the name.
                        Log.e("GAv4", new StringBuilder(String.valueOf(pkgName).length() + 53).append("Error retrieving package info: appName set to ").append(pkgName).toString());
                    }
                    tracker.const__3(pkgName);
                    tracker.final__4(appVersion);
                    this.defaultTracker = tracker;
                }
            }
        }
        return this.defaultTracker;
    }

    // Prototype hits and hits already marked submitted are rejected. A new Hit built from the
    // given one is prepared on the caller's thread, and that copy is what the worker receives.
    public final void submitHit(Hit hit) {
        if (hit.isPrototype()) {
            throw new IllegalStateException("Measurement prototype can't be submitted");
        }
        if (hit.isSubmitted()) {
            throw new IllegalStateException("Measurement can only be submitted once");
        }
        Hit clone = new Hit(hit);
        clone.prepare();
        this.executor.execute(new HitSubmitter(this, clone));
    }

    public final Future submitCallable(Callable callable) {
        Preconditions.checkNotNull(callable);
        // Already on the worker thread: run inline instead of queueing behind ourselves.
        if (Thread.currentThread() instanceof MeasurementThread) {
            FutureTask futureTask = new FutureTask(callable);
            // The callable runs synchronously here, so the returned future is already complete.
            futureTask.run();
            return futureTask;
        }
        return this.executor.submit(callable);
    }

    public final void submitRunnable(Runnable runnable) {
        Preconditions.checkNotNull(runnable);
        // The future is discarded, so a failure surfaces only through MeasurementTask's handler or
        // log.
        this.executor.submit(runnable);
    }

    // Call this from code that must run on the executor's worker; any other thread gets an
    // IllegalStateException.
    public static void checkWorkerThread() {
        if (!(Thread.currentThread() instanceof MeasurementThread)) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    @VisibleForTesting
    public MeasurementManager(Context context) {
        // Only the application context is kept, and a null one is rejected before any field is
        // set.
        Context context2 = context.getApplicationContext();
        Preconditions.checkNotNull(context2);
        this.context = context2;
        // The executor receives this before listeners and hitFactory are assigned, so its
        // constructor must only store the reference.
        this.executor = new MeasurementExecutor(this);
        this.listeners = new CopyOnWriteArrayList<>();
        this.hitFactory = new HitFactory();
    }

    // Builds a new display info object on every call from the current default locale and the
    // screen's pixel width and height.
    public final com.google.android.gms.internal.gtm.class__2 buildDisplayInfo() {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        com.google.android.gms.internal.gtm.class__2 displayInfoMeasurement = new com.google.android.gms.internal.gtm.class__2();
        displayInfoMeasurement.else__4(K0_2.new__4(Locale.getDefault()));
        displayInfoMeasurement.for__4 = displayMetrics.widthPixels;
        displayInfoMeasurement.new__4 = displayMetrics.heightPixels;
        return displayInfoMeasurement;
    }

    public final Context getContext() {
        return this.context;
    }
}
