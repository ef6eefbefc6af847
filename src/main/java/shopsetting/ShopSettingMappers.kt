/*
 * Wraps a shop setting load failure in ShopSettingError, keeping the cause. fromError is static
 * for Java callers.
 */
package shopsetting

/** The shop setting screen's load failure, keeping its cause. */
data class ShopSettingError(val cause: Throwable)

/** Turns a shop setting load failure into its error state. */
object ShopSettingMappers {
    @JvmStatic
    fun fromError(cause: Throwable): ShopSettingError = ShopSettingError(cause)
}
