/*
 * Declares two abstract operations for subclasses: a signal getter returning u90 and a spec getter
 * returning a ListenableFuture.
 */
package app.signal;

import com.google.android.gms.internal.ads.u90;

import futures.ListenableFuture;

public abstract class SignalSourceBase {
    public abstract u90 getSignal();
    public abstract ListenableFuture getSpec();
}
