package ads.mediation;

/**
 * Marker interface used to identify legacy adapters.
 */
@Deprecated
public interface LegacyAdapterMarker {}
