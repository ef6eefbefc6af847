/*
 * Wraps a throwable into DeviceCheckError unchanged; being static, fromError can be called from
 * Java on the object directly.
 */
package devicecheck

/** The device check's failure, keeping its cause. */
data class DeviceCheckError(val cause: Throwable)

/** Turns a device check failure into its error state. */
object DeviceCheckMappers {
    @JvmStatic
    fun fromError(cause: Throwable): DeviceCheckError = DeviceCheckError(cause)
}
