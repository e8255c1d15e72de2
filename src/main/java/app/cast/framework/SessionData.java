/*
 * Carries the settings of a cast session: application id, supported types, launch and media
 * options, join, resume, discovery and reconnect flags, a delay and a version. It writes them to a
 * Parcel as numbered fields 2 to 15, and SessionInfoCreator, exposed as CREATOR, reads the same
 * ids back and calls the constructor. The constructor replaces a null application id, type list or
 * launch options, so a new instance starts with all three non-null. The nested Builder starts from
 * its own defaults and always produces version 0.
 */
package app.cast.framework;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.cast.J_2;

import app.parcel.ParcelableBase;
import app.parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SessionData extends ParcelableBase {

    public static final Parcelable.Creator<SessionData> CREATOR = new SessionInfoCreator();

    /**
     * This list is always owned by the object: the constructor copies the caller's items into a
     * new ArrayList, so later changes to the passed list do not show here.
     */
    public final List supportedTypes;
    public final boolean autoJoin;
    public final boolean resumable;
    public final double delay;
    public final boolean enableDiscovery;
    public final boolean preferLocal;
    public final int version;
    /**
     * This field, sessionOptions, applicationId and extraCallbacks are not final, so they can
     * change after construction, and the next writeToParcel picks up the new values.
     */
    public boolean resumeSavedSession;
    public com.google.android.gms.cast.class__2 sessionOptions;
    public String applicationId;
    public final com.google.android.gms.cast.framework.media.if__2 mediaOptions;
    public final boolean enableLogs;
    public List extraCallbacks;

    public final boolean enableReconnect;

    public SessionData(String applicationId, List supportedTypes, boolean resumeSavedSession,
                com.google.android.gms.cast.class__2 sessionOptions, boolean autoJoin,
                com.google.android.gms.cast.framework.media.if__2 mediaOptions,
                boolean resumable, double delay, boolean enableLogs, boolean enableDiscovery,
                boolean enableReconnect, List extraCallbacks, boolean preferLocal, int version) {
        // TextUtils.isEmpty treats null and the empty string alike, so for example passing null
        // gives getApplicationId() returning "".
        this.applicationId = TextUtils.isEmpty(applicationId) ? "" : applicationId;
        // A null list counts as zero items and gives an empty ArrayList; with three items the new
        // list is sized 3 and receives all three through addAll.
        int supportedTypeCount = supportedTypes == null ? 0 : supportedTypes.size();

        this.supportedTypes = new ArrayList(supportedTypeCount);
        if (supportedTypeCount > 0) {
            this.supportedTypes.addAll(supportedTypes);
        }

        this.resumeSavedSession = resumeSavedSession;
        // A missing launch options object is replaced by a freshly built default, so a new
        // instance never starts with null launch options.
        this.sessionOptions = sessionOptions == null ? new com.google.android.gms.cast.class__2() : sessionOptions;
        this.autoJoin = autoJoin;
        this.mediaOptions = mediaOptions;
        this.resumable = resumable;
        this.delay = delay;
        this.enableLogs = enableLogs;
        this.enableDiscovery = enableDiscovery;
        this.enableReconnect = enableReconnect;
        // This list is stored by reference, not copied, so later changes to the caller's list,
        // including the Builder's extras list, show through getExtraCallbacks.
        this.extraCallbacks = extraCallbacks;
        this.preferLocal = preferLocal;
        this.version = version;
    }

    /**
     * Returns whether or not the session is resuming a saved session.
     */
    public boolean getResumeSavedSession() {
        return resumeSavedSession;
    }

    /**
     * Returns an unmodifiable view of the supported types.
     */
    public List<String> getSupportedTypes() {
        return Collections.unmodifiableList(supportedTypes);
    }

    /**
     * Returns the options related to media sessions.
     */
    public com.google.android.gms.cast.framework.media.if__2 getMediaOptions() {
        return mediaOptions;
    }

    /**
     * Returns whether the session is resumable.
     */
    public boolean getResumable() {
        return resumable;
    }

    /**
     * Returns the options for launching the application.
     */
    public com.google.android.gms.cast.class__2 getSessionOptions() {
        return sessionOptions;
    }

    public final boolean isCastingLocal() {
        // Only version 1 counts as local casting; the Builder always passes 0, so instances it
        // builds return false here.
        return version == 1;
    }

    /**
     * Returns the application ID.
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Returns whether to auto join a running application (if one exists).
     */
    public boolean getAutoJoin() {
        return autoJoin;
    }

    public final boolean getEnableReconnect() {
        return enableReconnect;
    }

    @Deprecated
    public double getDelay() {
        return delay;
    }

    public final boolean getPreferLocal() {
        return preferLocal;
    }

    public final boolean getEnableDiscovery() {
        return enableDiscovery;
    }

    public final List getExtraCallbacks() {
        return Collections.unmodifiableList(extraCallbacks);
    }

    /**
     * Writes the contents of this instance into the provided parcel.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 2 to 15 must stay in step with the case labels in SessionInfoCreator. The
        // getters are used so the parcel carries the normalized values, and the position from
        // beginHeader is handed to finishHeader only after the last field is written.
        int startPos = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 2, getApplicationId(), false);
        ParcelWriter.writeStringList(parcel, 3, getSupportedTypes(), false);
        ParcelWriter.writeBoolean(parcel, 4, getResumeSavedSession());
        ParcelWriter.writeParcelable(parcel, 5, getSessionOptions(), flags, false);
        ParcelWriter.writeBoolean(parcel, 6, getAutoJoin());
        ParcelWriter.writeParcelable(parcel, 7, getMediaOptions(), flags, false);
        ParcelWriter.writeBoolean(parcel, 8, getResumable());
        ParcelWriter.writeDouble(parcel, 9, getDelay());
        ParcelWriter.writeBoolean(parcel, 10, enableLogs);
        ParcelWriter.writeBoolean(parcel, 11, enableDiscovery);
        ParcelWriter.writeBoolean(parcel, 12, enableReconnect);
        ParcelWriter.writeStringList(parcel, 13, getExtraCallbacks(), false);
        ParcelWriter.writeBoolean(parcel, 14, preferLocal);
        ParcelWriter.writeInt(parcel, 15, version);
        ParcelWriter.finishHeader(parcel, startPos);
    }

    /**
     * Builder for creating a {@link SessionData}.
     */
    @VisibleForTesting
    public static final class Builder {

        public String sessionId;
        public List types = new ArrayList<>();
        public boolean resumable;
        public com.google.android.gms.cast.class__2 sessionOptions = new com.google.android.gms.cast.class__2();
        /**
         * These defaults differ from what SessionInfoCreator assumes for absent fields: here
         * autoJoin, enableDiscovery and enableReconnect start true, but there they start false.
         */
        public boolean autoJoin = true;
        public boolean enableDiscovery = true;
        public J_2 providerBuilder = null;
        /**
         * This literal is the float 0.05f widened to double, so it is slightly above the double
         * 0.05.
         */
        public double delay = 0.05000000074505806D;
        public boolean enableLogs = false;
        public List extras = new ArrayList<>();
        public boolean enableReconnect = true;

        public final Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public final Builder setMediaOptions(com.google.android.gms.cast.framework.media.if__2 options) {
            // Each call replaces any earlier media options, and the wrapper is only turned into an
            // options object in build().
            this.providerBuilder = J_2.for__4(options);
            return this;
        }

        public final SessionData build() {
            J_2 providerBuilder = this.providerBuilder;
            // Without setMediaOptions, build falls back to the result of a fresh if__3 builder
            // instead of passing null.
            com.google.android.gms.cast.framework.media.if__2 mediaOptions =
                    (com.google.android.gms.cast.framework.media.if__2) (providerBuilder != null
                            ? providerBuilder.if__5()
                            : new com.google.android.gms.cast.framework.media.if__2.if__3().if__5());

            String sessionId = this.sessionId;
            List types = this.types;
            boolean resumable = this.resumable;
            com.google.android.gms.cast.class__2 sessionOptions = this.sessionOptions;
            boolean autoJoin = this.autoJoin;
            boolean enableDiscovery = this.enableDiscovery;
            double delay = this.delay;
            boolean enableLogs = this.enableLogs;
            List extras = this.extras;
            boolean enableReconnect = this.enableReconnect;
            // sessionId goes to the applicationId parameter, so an unset id (null) becomes "". The
            // version argument is fixed at 0.
            return new SessionData(sessionId, types, resumable, sessionOptions, autoJoin, mediaOptions,
                    enableDiscovery, delay, false, false, enableLogs, extras, enableReconnect, 0);
        }

    }

}
