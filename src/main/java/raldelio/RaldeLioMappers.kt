/*
 * Wraps a RaldeLio flag read as a state, keeping either the flag or the cause. The @JvmStatic
 * mappers let Java or Rx code call them as static functions.
 */
package raldelio

/** Whether the RaldeLio (CPM snap payment) feature is on, or why reading its flag failed. */
sealed class RaldeLioState {
    data class Loaded(val enabled: Boolean) : RaldeLioState()
    data class Failed(val cause: Throwable) : RaldeLioState()
}

/** Turns a RaldeLio flag read (a flag or its error) into its state. */
object RaldeLioMappers {
    @JvmStatic
    fun fromEnabled(enabled: Boolean): RaldeLioState = RaldeLioState.Loaded(enabled)

    @JvmStatic
    fun fromError(cause: Throwable): RaldeLioState = RaldeLioState.Failed(cause)
}
