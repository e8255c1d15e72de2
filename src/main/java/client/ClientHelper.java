/*
 * Empty final class; ClientOptions accepts one as its final constructor argument.
 */
package client;

public final class ClientHelper {
}
