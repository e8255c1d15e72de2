/*
 * Fluent builder that collects ad request settings in public mutable fields and hands them to a
 * new AdRequest in build. Each setter assigns one field and returns the same builder, so calls
 * chain. build can run more than once and reads the fields as they are at that moment.
 */
package ads.client;

import android.os.Bundle;

import ads.RequestSettings;

import java.util.ArrayList;
import java.util.List;

public final class RequestBuilder {
    public Bundle extras = new Bundle();
    public List testDevices = new ArrayList();
    public boolean debug = false;
    public int adFlags = -1;
    /**
     * params, metadata, keywords and listeners are final and have no setters. build passes these
     * instances as they are, so only direct changes through the public fields alter them.
     */
    public final Bundle params = new Bundle();
    public final Bundle metadata = new Bundle();
    public final List keywords = new ArrayList();

    public int requestType = -1;
    public String label = null;
    public final List listeners = new ArrayList();
    /**
     * Sixty seconds unless setTimeoutMillis replaces it.
     */
    public int timeoutMillis = 60000;
    /**
     * Fixed at the default three-state value; no setter changes it.
     */
    public final int priority = RequestSettings.ThreeStateSetting.DEFAULT.getValue();
    public long timestamp = 0;

    public final RequestBuilder setExtras(Bundle value) {
        this.extras = value;
        return this;
    }

    /**
     * Replaces the list reference rather than adding to the current list.
     */
    public final RequestBuilder setTestDevices(List value) {
        this.testDevices = value;
        return this;
    }

    public final RequestBuilder setDebug(boolean value) {
        this.debug = value;
        return this;
    }

    public final RequestBuilder setAdFlags(int value) {
        this.adFlags = value;
        return this;
    }

    public final RequestBuilder setRequestType(int value) {
        this.requestType = value;
        return this;
    }

    public final RequestBuilder setLabel(String value) {
        this.label = value;
        return this;
    }

    public final RequestBuilder setTimeoutMillis(int value) {
        this.timeoutMillis = value;
        return this;
    }

    public final RequestBuilder setTimestamp(long value) {
        this.timestamp = value;
        return this;
    }

    public final AdRequest build() {

        // Arguments are positional. The leading 8, the -1 values, and the null and false slots are
        // the same for every request built here, so any change to the AdRequest constructor order
        // has to be mirrored in this call.
        return new AdRequest(
                8,
                -1L,
                this.extras,
                -1,
                this.testDevices,
                this.debug,
                this.adFlags,
                false,
                null,
                null,
                null,
                null,
                this.params,
                this.metadata,
                this.keywords,
                null,
                null,
                false,
                null,
                this.requestType,
                this.label,
                this.listeners,
                this.timeoutMillis,
                null,
                this.priority,
                this.timestamp);
    }
}
