/*
 * Runs app startup initializers declared as meta-data on the InitializationProvider entry in the
 * manifest. initialize reads that meta-data, and discoverInitializers picks every key whose value
 * equals the string resource from ThemeResources, loads it as a class and keeps it if it
 * implements Initializer. Each discovered class then goes through doInitialize, which builds
 * dependencies depth-first, detects cycles through a set of classes still in progress, and stores
 * each created value in the initialized map so it is built only once. getOrCreate serves later
 * lookups from that map under the shared lock.
 */
package app.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed instance.
     */
    public static volatile AppInitializer instance;

    public final Context appContext;
    public final Set<Class<? extends Initializer<?>>> discovered;
    public final Map<Class<?>, Object> initialized;

    public AppInitializer(Context context) {
        // Only the application context is kept, so a short-lived context passed in is not retained
        // by the singleton.
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public <T> T get(Class<? extends Initializer<T>> cls) {
        return getOrCreate(cls);
    }

    /**
     * A null bundle leaves nothing discovered. For example, a key naming an Initializer class
     * whose value equals the resource string is loaded and added; a matching key that names some
     * other class is silently skipped, and a class that cannot be loaded ends discovery with a
     * StartupException.
     */
    public void discoverInitializers(Bundle bundle) {
        String str = this.appContext.getString(ThemeResources.themeResId);
        if (bundle != null) {
            try {
                // One in-progress set is shared across the loop; each successful doInitialize
                // removes its class again, so the set is empty between top-level initializers.
                Set hashSet = new HashSet();
                for (String str2 : bundle.keySet()) {
                    if (str.equals(bundle.getString(str2, null))) {
                        Class cls = Class.forName(str2);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discovered.add(cls);
                        }
                    }
                }
                for (Class doInitialize : this.discovered) {
                    doInitialize(doInitialize, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public boolean isDiscovered(Class<? extends Initializer<?>> cls) {
        return this.discovered.contains(cls);
    }

    /**
     * A provider missing from the manifest turns into a StartupException; the trace section is
     * closed in every case.
     */
    public void initialize() {
        try {
            Trace.beginSection("Startup");
            ComponentName componentName = new ComponentName(appContext.getPackageName(), InitializationProvider.class.getName());
            ProviderInfo providerInfo = this.appContext.getPackageManager().getProviderInfo(componentName, 128);
            Bundle bundle = providerInfo.metaData;
            discoverInitializers(bundle);
        } catch (PackageManager.NameNotFoundException e) {
            throw new StartupException(e);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * On a cache miss a fresh in-progress set starts the dependency walk; the result is cast
     * unchecked to the caller's type.
     */
    public <T> T getOrCreate(Class<? extends Initializer<?>> cls) {
        Object doInitialize;
        synchronized (lock) {
            doInitialize = initialized.get(cls);
            if (doInitialize == null) {
                doInitialize = doInitialize(cls, new HashSet());
            }
        }
        return (T) doInitialize;
    }

    /**
     * The in-progress set holds the current dependency chain. For example, if A depends on B and B
     * on A: A is added, B is added, B asks for A, A is found in the set and an
     * IllegalStateException is thrown, which reaches the caller wrapped by the catch blocks of B
     * and then A as a StartupException.
     */
    public final <T> T doInitialize(Class<? extends Initializer<?>> cls, Set<Class<?>> set) {
        boolean isEnabled = Trace.isEnabled();
        Object obj;
        try {
            if (isEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            if (set.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", new Object[]{cls.getName()}));
            }
            if (this.initialized.containsKey(cls)) {
                obj = this.initialized.get(cls);
            } else {
                set.add(cls);
                try {
                    // Needs a no-argument constructor; any reflection failure, like any failure in
                    // create, is rethrown as a StartupException.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = initializer.getDependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class cls2 : (List<Class>) dependencies) {
                            // Dependencies already in the map are skipped; their values are not
                            // passed to create, so an initializer must look them up itself.
                            if (!this.initialized.containsKey(cls2)) {
                                doInitialize(cls2, set);
                            }
                        }
                    }
                    // The class leaves the in-progress set only after create succeeds, and its
                    // value is recorded so later requests reuse it.
                    obj = initializer.create(this.appContext);
                    set.remove(cls);
                    this.initialized.put(cls, obj);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            }
        } finally {
            Trace.endSection();
        }
        return (T) obj;
    }
}
