/*
 * ErrorMapper.map wraps any Throwable as Failed; @JvmStatic lets Java call it statically.
 */
package profile

/** The profile's state when loading it fails. */
sealed class ProfileState {
    data class Failed(val cause: Throwable) : ProfileState()

    object ErrorMapper {
        @JvmStatic
        fun map(cause: Throwable): ProfileState = Failed(cause)
    }
}
