/*
 * Holds one container's state: its listeners, one FieldFormatter per data-type class, and its
 * timing values and flags. The copy constructor copies the timing values and builds a fresh
 * formatter for each class by reflection, which the source formatter then fills through copyTo.
 * Its listener list is a new list over the same listener objects. The expired and refreshed flags
 * are not copied and start false. Call refresh before reading getTimestamp, because the timestamp
 * stays 0 until then unless a copied holder carried one.
 */
package measurement;

import android.annotation.TargetApi;

import com.google.android.gms.common.internal.while__2;
import com.google.android.gms.common.util.VisibleForTesting;

import app.compat2.Clock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@VisibleForTesting
public final class ContainerHolder {
    public final List listeners;
    /**
     * Keyed by formatter class, so each class maps to at most one formatter, created on first
     * request.
     */
    public final Map dataTypeMap;
    public final BaseContainer manager;
    public final Clock clock;
    public long timestamp;
    /**
     * Zero means no override; refresh then reads the wall clock instead.
     */
    public long overrideTime;
    public long refreshTime;
    public long maxAge;
    public long maxLifetime;
    public boolean expired;
    public boolean refreshed;

    public ContainerHolder(ContainerHolder holder) {
        manager = holder.manager;
        clock = holder.clock;
        timestamp = holder.timestamp;
        overrideTime = holder.overrideTime;
        refreshTime = holder.refreshTime;
        long holderTimeLimit = holder.maxAge;
        maxAge = holderTimeLimit;
        maxLifetime = holder.maxLifetime;
        listeners = new ArrayList(holder.listeners);
        dataTypeMap = new HashMap(holder.dataTypeMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) holder.dataTypeMap.entrySet()) {
            FieldFormatter copy = ContainerHolder.createDataType((Class)entry.getKey());
            ((FieldFormatter)entry.getValue()).copyTo(copy);

            dataTypeMap.put((Class)entry.getKey(), copy);
        }
    }

    /**
     * Needs a no-argument constructor. InstantiationException and IllegalAccessException are
     * subclasses of ReflectiveOperationException, so they must be tested first. Other reflective
     * failures, such as a missing constructor or one that throws, become "Linkage exception".
     * Non-reflective exceptions are wrapped in RuntimeException. ReflectiveOperationException
     * first appeared in API 19, which explains the TargetApi value.
     */
    @TargetApi(value=19)
    public static FieldFormatter createDataType(Class cls) {
        try {
            return (FieldFormatter) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            if (e instanceof InstantiationException) {
                throw new IllegalArgumentException("dataType doesn't have default constructor", e);
            }
            if (e instanceof IllegalAccessException) {
                throw new IllegalArgumentException("dataType default constructor is not accessible", e);
            }
            if (e instanceof ReflectiveOperationException) {
                throw new IllegalArgumentException("Linkage exception", e);
            }
            throw new RuntimeException(e);
        }
    }

    @VisibleForTesting
    public final void refresh() {
        // refreshTime uses elapsedRealtime, which wall-clock changes do not shift. timestamp uses
        // the override when it is non-zero, for example 5000 gives timestamp 5000, and otherwise
        // uses currentTimeMillis.
        refreshTime = clock.elapsedRealtime();
        if (overrideTime != 0L) {
            timestamp = overrideTime;
        } else {
            timestamp = this.clock.currentTimeMillis();
        }
        refreshed = true;
    }

    @VisibleForTesting
    public final Collection getDataTypes() {
        return dataTypeMap.values();
    }

    @VisibleForTesting
    public final void setOverrideTime(long overrideTime) {
        this.overrideTime = overrideTime;
    }

    @VisibleForTesting
    public final void register() {
        // Passes this holder to the manager's dispatcher, so the dispatcher sees the holder's
        // current state at call time.
        manager.getDispatcher().dispatch(this);
    }

    @VisibleForTesting
    public final boolean isExpired() {
        return expired;
    }

    public final List getListeners() {
        return listeners;
    }

    @VisibleForTesting
    public final boolean isRefreshed() {
        return refreshed;
    }

    @VisibleForTesting
    public final FieldFormatter getOrCreateDataType(Class cls) {
        // Creates the formatter lazily and stores it, so later calls for the same class return the
        // same instance.
        FieldFormatter formatter = (FieldFormatter)dataTypeMap.get(cls);
        if (formatter == null) {
            formatter = ContainerHolder.createDataType(cls);
            dataTypeMap.put(cls, formatter);
        }
        return formatter;
    }

    @VisibleForTesting
    public final void registerDataType(FieldFormatter formatter) {
        while__2.const__3(formatter);
        Class cls = formatter.getClass();
        // Only direct subclasses of FieldFormatter are accepted
        if (cls.getSuperclass() != FieldFormatter.class) {
            throw new IllegalArgumentException();
        }
        // The argument is not stored. Its values are copied into the holder's own instance for
        // that class, and that instance is created first if absent.
        formatter.copyTo(getOrCreateDataType(cls));
    }

    @VisibleForTesting
    public final long getTimestamp() {
        return timestamp;
    }

    @VisibleForTesting
    public final FieldFormatter peekDataType(Class cls) {
        // Unlike getOrCreateDataType, returns null when the class was never added.
        return (FieldFormatter)dataTypeMap.get(cls);
    }

    @VisibleForTesting
    public final void markExpired() {
        expired = true;
    }

    public final BaseContainer getManager() {
        return manager;
    }

    /**
     * A new holder starts with timestamp and override time 0 and no data types or listeners.
     */
    @VisibleForTesting
    public ContainerHolder(BaseContainer containerManager, Clock clock) {
        while__2.const__3(containerManager);
        while__2.const__3(clock);
        manager = containerManager;
        this.clock = clock;
        // 30 minutes
        maxAge = 1800000L;
        // 35 days
        maxLifetime = 3024000000L;
        dataTypeMap = new HashMap();
        listeners = new ArrayList();
    }

}
