/*
 * Runnable that applies a status to the y_2 controller held by x_2. It calls synchronized__3 and
 * sets state code 1. Holding the listener list's own lock, it passes the status to each d0_2
 * listener through try__4. It then calls goto__4, and finally volatile__3 with the controller's
 * if__5.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class t_2 implements Runnable {
	public final x_2 switch__3;
	public final int throws__3;

	public t_2(x_2 castSessionHolder, int status) {
		this.switch__3 = castSessionHolder;
		this.throws__3 = status;
	}

	@Override // java.lang.Runnable
	public final void run() {
		x_2 castSessionHolder = this.switch__3;
		int status = this.throws__3;
		y_2.synchronized__3(castSessionHolder.switch__3);
		y_2.public__3(castSessionHolder.switch__3, 1);
		synchronized (y_2.interface__3(castSessionHolder.switch__3)) {
			for (d0_2 listener : (List<d0_2>) y_2.interface__3(castSessionHolder.switch__3)) {
				listener.try__4(status);
			}
		}
		y_2.goto__4(castSessionHolder.switch__3);
		y_2 controller = castSessionHolder.switch__3;
		y_2.volatile__3(controller, controller.if__5);
	}
}
