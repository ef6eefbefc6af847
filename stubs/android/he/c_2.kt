// Stand-in for Firebase Performance Monitoring's rate limiter (firebase-perf is not served): written
// from the app's calls. A token bucket that holds at most the rate's count and refills at its pace.
package he

import android.content.Context

class c_2(context: Context, @JvmField val rate: ie.c_2) {
    private var tokens: Double = rate.a.toDouble()
    private var lastRefill: Long = System.currentTimeMillis()

    /** Takes one token when there is one; false means the event goes over the rate and is dropped. */
    @Synchronized
    fun a(): Boolean {
        val now = System.currentTimeMillis()
        tokens = minOf(rate.a.toDouble(), tokens + (now - lastRefill) * rate.perMillis())
        lastRefill = now
        if (tokens >= 1.0) {
            tokens -= 1.0
            return true
        }
        return false
    }
}
