/*
 * Hashes text with MD5 and writes the 16-byte digest in hex; masking with 0xff turns byte -1 into
 * ff rather than ffffffff.
 */
package hashing

import java.security.MessageDigest

object HashUtils {
    /** The MD5 digest of the text's UTF-8 bytes as 32 lowercase hex characters. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
