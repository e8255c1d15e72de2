/*
 * Describes one call to run against a client: the client features it needs, whether it may
 * auto-resolve, and a feature id. Subclasses supply execute, which runs the call and completes the
 * given task source. Builder collects these values, and build hands them to ApiMethodImpl, which
 * runs the executor kept in the builder.
 */
package app.connection;

import com.google.android.gms.common.internal.Preconditions;

import common.ClientFeature;
import app.tasks.TaskCompletionSource;

public abstract class ApiMethod<A extends com.google.android.gms.common.api.if__2.for__2, ResultT> {
    /**
     * True only when a features array was given and auto-resolve was requested. With null features
     * it stays false even if true was passed.
     */
    public final boolean autoResolve;
    public final int featureId;
    public final ClientFeature[] methods;

    public ApiMethod(ClientFeature[] features, boolean z, int i) {
        this.methods = features;
        boolean z2 = false;
        if (features != null && z) {
            z2 = true;
        }
        this.autoResolve = z2;
        this.featureId = i;
    }

    /**
     * The builder starts with auto-resolve on and feature id 0. So a build with only an executor
     * set gives autoResolve false, because features is still null.
     */
    public static <A extends com.google.android.gms.common.api.if__2.for__2, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>(null);
    }

    public final int getFeatureId() {
        return this.featureId;
    }

    public abstract void execute(A a, TaskCompletionSource<ResultT> taskCompletionSource);

    public final ClientFeature[] getFeatures() {
        return this.methods;
    }

    public boolean isAutoResolve() {
        return this.autoResolve;
    }

    public static class Builder<A extends com.google.android.gms.common.api.if__2.for__2, ResultT> {
        public boolean autoResolve;
        public TwoArgConsumer executor;
        public ClientFeature[] features;
        public int featureId;

        public Builder(BuilderMarker builderMarker) {
            this.autoResolve = true;
            this.featureId = 0;
        }

        public static TwoArgConsumer getExecutor(Builder builder) {
            return builder.executor;
        }

        public Builder<A, ResultT> setFeatures(ClientFeature... features) {
            this.features = features;
            return this;
        }

        public Builder<A, ResultT> setAutoResolve(boolean z) {
            this.autoResolve = z;
            return this;
        }

        public Builder<A, ResultT> setFeatureId(int i) {
            this.featureId = i;
            return this;
        }

        public Builder<A, ResultT> setExecutor(TwoArgConsumer<A, TaskCompletionSource<ResultT>> twoArgConsumer) {
            this.executor = twoArgConsumer;
            return this;
        }

        public ApiMethod<A, ResultT> build() {
            // Checks that an executor was set, since ApiMethodImpl hands every execute call to it.
            Preconditions.for__4(this.executor != null, "execute parameter required");
            return new ApiMethodImpl(this, this.features, this.autoResolve, this.featureId);
        }
    }
}
