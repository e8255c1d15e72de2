/*
 * Runnable that sets the y_2 controller's state code to 3. Then, holding the listener list's lock,
 * it passes the status to each d0_2 listener through new__4. Unlike t_2, nothing runs after the
 * listeners.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class u_2 implements Runnable {
	public final x_2 switch__3;
	public final int throws__3;

	public u_2(x_2 castSessionHolder, int status) {
		this.switch__3 = castSessionHolder;
		this.throws__3 = status;
	}

	@Override // java.lang.Runnable
	public final void run() {
		x_2 castSessionHolder = this.switch__3;
		int status = this.throws__3;
		y_2.public__3(castSessionHolder.switch__3, 3);
		synchronized (y_2.interface__3(castSessionHolder.switch__3)) {
			for (d0_2 listener : (List<d0_2>) y_2.interface__3(castSessionHolder.switch__3)) {
				listener.new__4(status);
			}
		}
	}
}
