/*
 * Runnable that applies a status to the y_2 controller held by x_2 and notifies its d0_2
 * listeners, taking a different path for zero and nonzero status.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class w_2 implements Runnable {
	public final x_2 switch__3;
	public final int throws__3;

	public w_2(x_2 castSessionHolder, int status) {
		this.switch__3 = castSessionHolder;
		this.throws__3 = status;
	}

	@Override // java.lang.Runnable
	public final void run() {
		x_2 castSessionHolder = this.switch__3;
		int status = this.throws__3;
		// A status of zero means success
		if (status == 0) {
			// Success path: sets state code 2 and both flags to true, then calls if__5 on each
			// listener with no status argument.
			y_2.public__3(castSessionHolder.switch__3, 2);
			y_2.instanceof__3(castSessionHolder.switch__3, true);
			y_2.implements__3(castSessionHolder.switch__3, true);
			synchronized (y_2.interface__3(castSessionHolder.switch__3)) {
				for (d0_2 listener : (List<d0_2>) y_2.interface__3(castSessionHolder.switch__3)) {
					listener.if__5();
				}
			}
			return;
		}
		// Failure path: sets state code 1 and passes the status to each listener through for__4.
		// goto__4 runs only after the lock is released.
		y_2.public__3(castSessionHolder.switch__3, 1);
		synchronized (y_2.interface__3(castSessionHolder.switch__3)) {
			for (d0_2 listener : (List<d0_2>) y_2.interface__3(castSessionHolder.switch__3)) {
				listener.for__4(status);
			}
		}
		y_2.goto__4(castSessionHolder.switch__3);
	}
}
