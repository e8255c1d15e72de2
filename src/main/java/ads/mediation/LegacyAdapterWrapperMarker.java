/*
 * Empty marker interface with no methods; AdapterConfigWrapper implements it.
 */
package ads.mediation;

@Deprecated
public interface LegacyAdapterWrapperMarker {}
