/*
 * Declares one client feature, built from a name and the long 1, and a one-element array holding
 * that same instance.
 */
package app.ipc;

public final class TelemetryFeatures
{
    public static final feature.ClientFeature clientTelemetryFeature = new feature.ClientFeature("CLIENT_TELEMETRY", 1L);
    public static final feature.ClientFeature[] features = new feature.ClientFeature[] { TelemetryFeatures.clientTelemetryFeature };
}
