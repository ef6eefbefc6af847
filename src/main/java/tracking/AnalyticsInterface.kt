/*
 * A single getter whose config value is untyped Any and never null.
 */
package tracking

/** Supplies the analytics global config value (ParcelUtils reads it from the measurement flags). */
interface AnalyticsInterface {
    fun getGlobalConfig(): Any
}
