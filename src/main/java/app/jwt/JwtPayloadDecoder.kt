/*
 * Returns the Base64url-decoded UTF-8 text of a JWT's second dot-separated segment.
 */
package app.jwt

import android.util.Base64
import java.util.regex.Pattern
import kotlin.text.Charsets

object JwtPayloadDecoder {

    @JvmStatic
    fun decodeJwtPayload(jwt: String): String {
        return try {
            // A token with no dot, or only a trailing one such as "abc.", leaves one part, so
            // index 1 throws and an empty string is returned.
            val encPayLoad = jwt.split(Pattern.compile("\\.").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            String(Base64.decode(encPayLoad[1], Base64.URL_SAFE), Charsets.UTF_8)
        } catch (ex: ArrayIndexOutOfBoundsException) {
            "" // invalid token
        }
    }
}
