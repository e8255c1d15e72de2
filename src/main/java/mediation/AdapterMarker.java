package mediation;

/** Marker interface. */
public interface AdapterMarker {
}
