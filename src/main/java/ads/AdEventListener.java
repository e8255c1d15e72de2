/*
 * Empty marker interface in the ads package; it declares no methods for implementers.
 */
package ads;

public interface AdEventListener {
}
