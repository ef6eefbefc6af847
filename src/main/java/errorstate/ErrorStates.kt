/*
 * Failed is the only case; the companion's fromError lets Java build it as
 * ErrorStates.fromError(error).
 */
package errorstate

/** A failure as a state a screen renders. */
sealed class ErrorStates {
    /** The operation failed with cause. */
    data class Failed(val cause: Throwable) : ErrorStates()

    companion object {
        @JvmStatic
        fun fromError(error: Throwable): ErrorStates = Failed(error)
    }
}
