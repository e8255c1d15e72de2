/*
 * Runnable that stores an x_2 and an ApplicationLaunchResult. When run, it reads that x_2's
 * switch__3 field and passes it, with the result, to the static y_2.a.
 */
package com.google.android.gms.cast;

import app.log.ApplicationLaunchResult;

public final class q_2 implements Runnable {
    public final x_2 switch__3;
    public final ApplicationLaunchResult throws__3;

    public q_2(x_2 client, ApplicationLaunchResult castCallback) {
        this.switch__3 = client;
        this.throws__3 = castCallback;
    }

    @Override
    public final void run() {
        x_2 client = this.switch__3;
        ApplicationLaunchResult castCallback = this.throws__3;
        y_2.a(client.switch__3, castCallback);
    }
}
