/*
 * Tracks whether the app is in the background and tells registered listeners when that changes. An
 * activity being created or resumed moves the state to foreground. A UI-hidden trim-memory signal
 * moves it to background. Listeners are told only on a real transition. refreshBackgroundState
 * fills in the state once from the process memory state if no callback has arrived yet.
 */
package app.connection;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.compat2.ProcessUtils;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    public static final ForegroundTracker INSTANCE = new ForegroundTracker();
    /**
     * Starts false, so the app counts as foreground until a check or a callback says otherwise.
     */
    public final AtomicBoolean inBackground = new AtomicBoolean();
    /**
     * Set once the state has come from a process check or a lifecycle callback; after that,
     * refreshBackgroundState stops querying.
     */
    public final AtomicBoolean appStateChecked = new AtomicBoolean();
    public final ArrayList listeners = new ArrayList();
    public boolean registered = false;

    public interface BackgroundListener {
        void onBackgroundStateChanged(boolean z);
    }

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public static void initialize(Application application) {
        ForegroundTracker foregroundTracker = INSTANCE;
        synchronized (foregroundTracker) {
            // The registered flag, checked under the lock, makes repeat calls harmless.
            if (!foregroundTracker.registered) {
                application.registerActivityLifecycleCallbacks(foregroundTracker);
                application.registerComponentCallbacks(foregroundTracker);
                foregroundTracker.registered = true;
            }
        }
    }

    public boolean refreshBackgroundState(boolean z) {
        if (!this.appStateChecked.get()) {
            if (ProcessUtils.isIsolated()) {
                // An isolated process is not checked and gets the caller's default back.
                // appStateChecked stays false, so later calls take this branch again.
                return z;
            }
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Anything less important than a foreground process (100) counts as background.
            if (!this.appStateChecked.getAndSet(true) && runningAppProcessInfo.importance > 100) {
                this.inBackground.set(true);
            }
        }
        return isInBackground();
    }

    public final void notifyListeners(boolean z) {
        synchronized (INSTANCE) {
            // Listeners run while the lock is held, so a callback must not add a listener; the
            // iterator would throw ConcurrentModificationException.
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((BackgroundListener) it.next()).onBackgroundStateChanged(z);
            }
        }
    }

    public void addListener(BackgroundListener backgroundListener) {
        synchronized (INSTANCE) {
            this.listeners.add(backgroundListener);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        AtomicBoolean atomicBoolean = this.appStateChecked;
        // Only a background-to-foreground change notifies; a create or resume while already in
        // foreground sends nothing.
        boolean compareAndSet = this.inBackground.compareAndSet(true, false);
        atomicBoolean.set(true);
        if (compareAndSet) {
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AtomicBoolean atomicBoolean = this.appStateChecked;
        boolean compareAndSet = this.inBackground.compareAndSet(true, false);
        atomicBoolean.set(true);
        if (compareAndSet) {
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int i) {
        // 20 is TRIM_MEMORY_UI_HIDDEN: the app's UI is no longer visible.
        if (i == 20 && this.inBackground.compareAndSet(false, true)) {
            this.appStateChecked.set(true);
            notifyListeners(true);
        }
    }

    public boolean isInBackground() {
        return this.inBackground.get();
    }
}
