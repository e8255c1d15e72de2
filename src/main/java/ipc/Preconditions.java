package ipc;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;

public final class Preconditions {
	/**
	 * Ensures that {@code reference} is not null, and throws a {@link NullPointerException}
	 * if it is.
	 */
	@NonNullDecl
	public static <T> T requireNonNull(@NonNullDecl T reference) {
		// Returns the same reference, so a call can wrap an argument inline.
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}
}
