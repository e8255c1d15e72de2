/*
 * A concrete ApiMethod whose execute passes the client and task source to the executor stored in
 * its builder.
 */
package app.connection;

import common.ClientFeature;
import app.tasks.TaskCompletionSource;

public final class ApiMethodImpl extends ApiMethod {
    /**
     * The executor is read from this builder on each execute, so a later setExecutor on the same
     * builder changes what runs.
     */
    public final ApiMethod.Builder builder;

    public ApiMethodImpl(Builder builder, ClientFeature[] features, boolean z, int i) {
        super(features, z, i);
        this.builder = builder;
    }

    @Override
    public final void execute(com.google.android.gms.common.api.if__2.for__2 client, TaskCompletionSource taskCompletionSource) {
        Builder.getExecutor(this.builder).accept(client, taskCompletionSource);
    }
}
