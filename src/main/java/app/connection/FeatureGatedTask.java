/*
 * An ApiCall that reports, for a given connection manager, whether it may run and which client
 * features it requires.
 */
package app.connection;

import app.status.ClientFeature;

public abstract class FeatureGatedTask extends ApiCall {
    public FeatureGatedTask(int i) {
        super(i);
    }

    public abstract boolean canRun(ClientConnectionManager<?> clientConnectionManager);

    public abstract ClientFeature[] getRequiredFeatures(ClientConnectionManager<?> clientConnectionManager);
}
