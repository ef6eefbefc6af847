/*
 * ErrorFallback.from turns any Throwable into this package's ReportState.Failed; @JvmStatic lets
 * Java call it statically.
 */
package reporting

/** The outcome of loading a report as a state a screen renders. */
sealed class ReportState {
    /** The report could not be loaded, with cause. */
    data class Failed(val cause: Throwable) : ReportState()

    object ErrorFallback {
        @JvmStatic
        fun from(error: Throwable): ReportState = Failed(error)
    }
}
