/*
 * Turns PIN flag reads into screen states: a read value goes to Loaded, and a failure goes to
 * Failed with its cause.
 */
package pins

/** The PIN feature flag's state as read, or the failure to read it. */
sealed class PinFlagState {
    data class Loaded(val enabled: Boolean) : PinFlagState()
    data class Failed(val cause: Throwable) : PinFlagState()
}

object PinStateMapper {
    object Flag {
        /** A read flag becomes the loaded state. */
        @JvmStatic
        fun map(enabled: Boolean): PinFlagState = PinFlagState.Loaded(enabled)

        /** A failed load becomes the failed state with its cause. */
        @JvmStatic
        fun mapError(cause: Throwable): PinFlagState = PinFlagState.Failed(cause)
    }
}
