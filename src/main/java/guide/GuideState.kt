/*
 * Failed is the only case; ErrorMapper.map wraps the throwable unchanged.
 */
package guide

/** The usage guidance's state when loading it fails. */
sealed class GuideState {
    data class Failed(val cause: Throwable) : GuideState()

    object ErrorMapper {
        @JvmStatic
        fun map(cause: Throwable): GuideState = Failed(cause)
    }
}
