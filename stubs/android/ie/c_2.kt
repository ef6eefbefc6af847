// Stand-in for Firebase Performance Monitoring's rate (firebase-perf is not served): written from the
// app's calls. A number of tokens allowed per time span, e.g. 100 per 1 minute.
package ie

import java.util.concurrent.TimeUnit

class c_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: TimeUnit) {
    /** Tokens the rate grants per millisecond. */
    fun perMillis(): Double = a.toDouble() / c.toMillis(b).coerceAtLeast(1L)
}
