/*
 * LoadError.map wraps any Throwable as RecordState.Failed; @JvmStatic lets Java callers use it as
 * a static method.
 */
package records

/** The records list's state when its load fails. */
sealed class RecordState {
    data class Failed(val cause: Throwable) : RecordState()
}

object RecordStateMapper {
    object LoadError {
        /** A failed load becomes the failed state with its cause. */
        @JvmStatic
        fun map(cause: Throwable): RecordState = RecordState.Failed(cause)
    }
}
