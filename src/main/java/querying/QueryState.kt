/*
 * ErrorFallback.from turns any Throwable into Failed; @JvmStatic lets Java callers use it as a
 * static method.
 */
package querying

/** The outcome of a query as a state a screen renders. */
sealed class QueryState {
    /** The query failed with cause. */
    data class Failed(val cause: Throwable) : QueryState()

    object ErrorFallback {
        @JvmStatic
        fun from(error: Throwable): QueryState = Failed(error)
    }
}
