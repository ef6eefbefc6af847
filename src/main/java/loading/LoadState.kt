/*
 * ErrorFallback.from wraps any error unchanged as LoadState.Failed and is callable statically from
 * Java.
 */
package loading

/** The outcome of a load as a state a screen renders. */
sealed class LoadState {
    /** The load failed with cause. */
    data class Failed(val cause: Throwable) : LoadState()

    object ErrorFallback {
        @JvmStatic
        fun from(error: Throwable): LoadState = Failed(error)
    }
}
