/*
 * Static helpers for provider setup and iteration. They run Kotlin's non-null parameter checks
 * under names the caller supplies, build an empty map in insertion order, and store provider
 * configs into that map under a key.
 */
package app.h5.util

import android.content.Context
import com.alipay.mobile.nebula.providermanager.H5ProviderConfig
import kotlin.jvm.internal.Intrinsics

object H5Utils {
    /**
     * Mutates the receiver and returns its whole contents, not just the appended part. A null str
     * appends the text null, as StringBuilder does.
     */
    @JvmStatic
    fun StringBuilder.appendChar(str: String?, ch: Char): String = append(str).append(ch).toString()

    // Verifies both arguments are non-null under the given parameter names, then iterates the iterable
    @JvmStatic
    fun iterateWith(iterable: Iterable<*>?, iterableName: String?, valueFunction: Function1<*, *>?, valueFunctionName: String?): Iterator<*> {
        Intrinsics.checkNotNullParameter(iterable, iterableName)
        Intrinsics.checkNotNullParameter(valueFunction, valueFunctionName)
        // This runs only after both checks have passed, so the !! cannot fail here.
        return iterable!!.iterator()
    }

    // Verifies both contexts are non-null under the given parameter names
    @JvmStatic
    fun createProviderMap(context: Context?, key: String?, applicationContext: Context?, applicationContextKey: String?): LinkedHashMap<String, Any> {
        Intrinsics.checkNotNullParameter(context, key)
        Intrinsics.checkNotNullParameter(applicationContext, applicationContextKey)
        // LinkedHashMap keeps entries in the order they are put into it.
        return LinkedHashMap()
    }

    @JvmStatic
    fun putProviderConfig(nebulaProvider: String?, providerClass: String?, map: MutableMap<String, Any>, key: String) {
        // An existing entry under the same key is replaced.
        map[key] = H5ProviderConfig(nebulaProvider, providerClass)
    }
}
