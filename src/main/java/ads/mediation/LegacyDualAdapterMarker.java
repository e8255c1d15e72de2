/*
 * Empty marker interface with no methods; DualAdapterConfigHolder implements it.
 */
package ads.mediation;

@Deprecated
public interface LegacyDualAdapterMarker {}
