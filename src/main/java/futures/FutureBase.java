/*
 * Abstract base with no members, extended by Futures.
 */
package futures;

public abstract class FutureBase {
}
