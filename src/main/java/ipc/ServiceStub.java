/*
 * Implements ServiceApi and declares no members here.
 */
package ipc;

import api.ServiceApi;

public final class ServiceStub implements ServiceApi {
}
