package reports

import reportdata.ReportData

/** The report screen's state once its data is loaded. */
data class ReportState(val data: ReportData)

object ReportStateMapper {
    object Loaded {
        @JvmStatic
        fun map(data: ReportData): ReportState = ReportState(data)
    }
}
