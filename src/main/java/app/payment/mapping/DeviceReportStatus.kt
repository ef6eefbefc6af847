/*
 * A process-wide holder of report outcomes. Every NotificationReportManager's listener is this
 * same object, and onReported pushes each outcome into one BehaviorSubject.
 */
package app.payment.mapping

import app.analytics.factory.NotificationReportManager
import io.reactivex.subjects.BehaviorSubject

/**
 * The outcome of the last device report to the notification service: the report handler tells the
 * manager's listener whether the server accepted it, and observers read it from reported.
 */
internal object DeviceReportStatus {
    /**
     * A new observer gets the latest outcome at once; before the first report, it gets nothing.
     */
    val reported: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun onReported(success: Boolean) {
        reported.onNext(success)
    }
}

/** The listener a NotificationReportManager's report outcome goes to. */
internal val NotificationReportManager.listener: DeviceReportStatus
    get() = DeviceReportStatus
