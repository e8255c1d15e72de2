/*
 * Makes tokens from 16 bytes of SecureRandom output, encoded as URL-safe Base64 without padding or
 * line breaks. 128 bits at 6 bits per character need 22 characters.
 */
package ipc;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Random;

public final class RandomTokens {
	public static final Random random = new SecureRandom();
	private static final int TOKEN_SIZE_BYTES = 16;

	public static String generateToken() {
		byte[] bytes = new byte[TOKEN_SIZE_BYTES];
		random.nextBytes(bytes);
		return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}
}
