/*
 * Wraps a shop hours load failure in ShopHourError. @JvmStatic makes fromError a static method for
 * Java callers.
 */
package shophour

/** The shop (delivery) hours' load failure, keeping its cause. */
data class ShopHourError(val cause: Throwable)

/** Turns a shop hours load failure into its error state. */
object ShopHourMappers {
    @JvmStatic
    fun fromError(cause: Throwable): ShopHourError = ShopHourError(cause)
}
