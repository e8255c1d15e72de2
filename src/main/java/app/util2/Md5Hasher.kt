/*
 * Hashes the UTF-8 bytes with MD5. The 16 digest bytes become 32 hex characters, and null gives
 * null.
 */
package app.util2

import java.security.MessageDigest

/** MD5 digests as lower-case hex. */
object Md5Hasher {
    fun md5(text: String?): String? {
        if (text == null) return null
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
