/*
 * map wraps the cause unchanged; @JvmStatic lets Java call BannerState.ErrorMapper.map directly.
 */
package banner

/** The banner's state when loading it fails. */
sealed class BannerState {
    data class Failed(val cause: Throwable) : BannerState()

    object ErrorMapper {
        @JvmStatic
        fun map(cause: Throwable): BannerState = Failed(cause)
    }
}
