/*
 * Defines this package's own ReportState, separate from reporting.ReportState. The nested mappers
 * each wrap one outcome and are static for Java callers.
 */
package reports

import reportdata.ReportData

/** The report screen's states: its loaded data, or the failure to load it. */
sealed class ReportState {
    data class Loaded(val data: ReportData) : ReportState()
    data class Failed(val cause: Throwable) : ReportState()
}

object ReportStateMapper {
    object Loaded {
        @JvmStatic
        fun map(data: ReportData): ReportState = ReportState.Loaded(data)
    }

    object LoadError {
        @JvmStatic
        fun map(cause: Throwable): ReportState = ReportState.Failed(cause)
    }
}
