/*
 * Two abstract lookups with no defaults; an implementation supplies both the flag value and the
 * key text.
 */
package analytics

/**
 * An analytics helper as the measurement code sees it: it hands out the current global flag value
 * and turns a value into the JSON text used as its cache key.
 */
interface AnalyticsListener {
    fun getGlobalConfig(): Any

    fun getCacheKey(data: Any): String
}
