/*
 * Runnable holding an x_2 and an int. When run, it passes the x_2's switch__3 field to
 * y_2.abstract__3 and calls for__4 with the int on the returned object.
 */
package com.google.android.gms.cast;

public final class r_2 implements Runnable {
    public final x_2 switch__3;
    public final int throws__3;

    public r_2(x_2 client, int value) {
        this.switch__3 = client;
        this.throws__3 = value;
    }

    @Override
    public final void run() {
        x_2 client = this.switch__3;
        int value = this.throws__3;
        y_2.abstract__3(client.switch__3).for__4(value);
    }
}
