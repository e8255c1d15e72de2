/*
 * Runnable that captures a CastRemoteDisplayLocalService and a flag when constructed and, when
 * run, hands both to the service's static this__4, so that call can be deferred.
 */
package com.google.android.gms.cast;

public final class protected__2 implements Runnable {
    public final CastRemoteDisplayLocalService throws__3;
    public final boolean switch__3;

    public protected__2(CastRemoteDisplayLocalService self, boolean wasScreen) {
        this.throws__3 = self;
        this.switch__3 = wasScreen;
    }

    @Override
    public final void run() {
        CastRemoteDisplayLocalService.this__4(this.throws__3, switch__3);
    }
}
