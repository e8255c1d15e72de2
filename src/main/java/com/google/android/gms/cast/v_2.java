/*
 * Runnable that delivers one message received on a namespace. It looks the namespace up in the
 * controller's public__3 map while holding that map's lock. It then passes the controller's
 * continue__3 value, the namespace and the message to the handler found.
 */
package com.google.android.gms.cast;

public final class v_2 implements Runnable {
	public final x_2 switch__3;
	public final String throws__3;
	public final String default__3;

	public v_2(x_2 castSessionHolder, String namespace, String message) {
		this.switch__3 = castSessionHolder;
		this.throws__3 = namespace;
		this.default__3 = message;
	}

	@Override // java.lang.Runnable
	public final void run() {
		x_2 castSessionHolder = this.switch__3;
		String namespace = this.throws__3;
		String message = this.default__3;
		case__2.case__3 handler;
		synchronized (castSessionHolder.switch__3.public__3) {
			handler = (case__2.case__3) castSessionHolder.switch__3.public__3.get(namespace);
		}
		if (handler != null) {
			handler.if__5(y_2.continue__3(castSessionHolder.switch__3), namespace, message);
			return;
		}
		// With no handler registered, the message is dropped and only logged.
		y_2.strictfp__3().if__5("Discarded message for unknown namespace '%s'", namespace);
	}
}
