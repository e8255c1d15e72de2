/*
 * Builds analytics containers by copying a template holder kept by the base class, and fills gaps
 * in their data from a config object. buildContainer copies the template, registers two data types
 * taken from the config, then runs initializeContainer. populateContainer fills the throw__2 data
 * type with defaults for empty fields. Filling the second pair of fields is gated by
 * fallbackEnabled. addResource changes the listener list of the template itself, so it affects
 * only containers built afterwards.
 */
package measurement;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.internal.while__2;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.abstract__2;
import com.google.android.gms.internal.gtm.public__2;
import com.google.android.gms.internal.gtm.throw__2;

import java.util.ListIterator;

@VisibleForTesting
public class AnalyticsBase
extends BaseContainer {
    /**
     * Supplies the base-class constructor arguments, the data types registered in buildContainer
     * and the default values written by populateContainer.
     */
    public final abstract__2 config;
    /**
     * Defaults to false, so populateContainer skips the second pair of defaults until
     * setFallbackEnabled(true) is called.
     */
    public boolean fallbackEnabled;

    @VisibleForTesting
    public AnalyticsBase(abstract__2 config) {
        super(config.try__4(), config.native__3());
        this.config = config;
    }

    @VisibleForTesting
    public final abstract__2 getConfig() {
        return config;
    }

    public final void addResource(String resourceId) {
        while__2.else__4(resourceId);
        Uri resourceUri = ResourceEntry.buildUri(resourceId);
        // Replace any existing source with the same URI
        ListIterator resourceEntryIterator = template.getListeners().listIterator();
        // Removes through the iterator, which avoids a ConcurrentModificationException. Every
        // listener with a matching URI is dropped before one new entry is appended.
        while (resourceEntryIterator.hasNext()) {
            ContainerSource containerSource = (ContainerSource)resourceEntryIterator.next();
            if (!resourceUri.equals(containerSource.getUri())) continue;
            resourceEntryIterator.remove();
        }
        template.getListeners().add(new ResourceEntry(config, resourceId));
    }

    public final void setFallbackEnabled(boolean inFallbackEnabled) {
        fallbackEnabled = inFallbackEnabled;
    }

    @Override
    public final void populateContainer(ContainerHolder containerHolder) {
        throw__2 data = (throw__2)containerHolder.getOrCreateDataType(throw__2.class);
        // Only an empty or null value is replaced, so a value set earlier survives repeated calls.
        if (TextUtils.isEmpty(data.else__4())) {
            data.class__3(config.break__3().o0());
        }
        // Both fields come from one public__2 object, but the check looks only at case__4.
        if (fallbackEnabled && TextUtils.isEmpty(data.case__4())) {
            public__2 info = config.case__4();
            data.catch__3(info.n0());
            data.break__3(info.o0());
        }
    }

    public final ContainerHolder buildContainer() {
        ContainerHolder source = this.template;
        // The copy gets its own formatter instances, so registering data types here leaves the
        // template's data untouched.
        ContainerHolder container = new ContainerHolder(source);
        container.registerDataType(config.this__4().n0());
        container.registerDataType(config.class__3().n0());
        // Runs last, after both config data types are in the copy.
        initializeContainer(container);
        return container;
    }
}
