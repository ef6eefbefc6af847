/*
 * Failed is the only case; fromError wraps the throwable unchanged and is static for Java callers.
 */
package fallbacks

/** The value a stream ends with when it failed instead of producing a result. */
sealed class FallbackResults {
    /** The stream failed with cause. */
    data class Failed(val cause: Throwable) : FallbackResults()

    companion object {
        @JvmStatic
        fun fromError(error: Throwable): FallbackResults = Failed(error)
    }
}
