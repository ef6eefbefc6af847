/*
 * ErrorMapper.map keeps the Throwable as Failed's cause; @JvmStatic lets Java call it statically.
 */
package outlet

/** The outlet's state when loading it fails. */
sealed class OutletState {
    data class Failed(val cause: Throwable) : OutletState()

    object ErrorMapper {
        @JvmStatic
        fun map(cause: Throwable): OutletState = Failed(cause)
    }
}
