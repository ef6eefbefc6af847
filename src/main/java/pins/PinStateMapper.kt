package pins

/** The PIN feature flag's state when reading it fails. */
sealed class PinFlagState {
    data class Failed(val cause: Throwable) : PinFlagState()
}

object PinStateMapper {
    object Flag {
        /** A failed load becomes the failed state with its cause. */
        @JvmStatic
        fun mapError(cause: Throwable): PinFlagState = PinFlagState.Failed(cause)
    }
}
