/*
 * Flag.map wraps a boolean unchanged in LoadingFlagState, as a static method Java can call.
 */
package loading

/** A flag read while a screen loads, as that screen's state. */
data class LoadingFlagState(val enabled: Boolean)

object LoadingStateMapper {
    object Flag {
        @JvmStatic
        fun map(enabled: Boolean): LoadingFlagState = LoadingFlagState(enabled)
    }
}
