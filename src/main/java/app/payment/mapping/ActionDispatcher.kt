/*
 * Analytics event logger that forwards each event to the analytics proxy held as target.
 */
package app.payment.mapping

import android.os.Bundle
import crashlytics.init.AnalyticsEventLogger
import crashlytics.init.AnalyticsProxy

/**
 * Shared callback; [kind] selects the behaviour for [target]. Kind 2 is the crash reporter's
 * analytics event logger: events go to the current logger of the analytics proxy held as
 * target (none before analytics arrives).
 */
class ActionDispatcher(val target: Any, val kind: Int) : AnalyticsEventLogger {

    /**
     * The target is cast on every call, so it must be an AnalyticsProxy; params pass through, null
     * included.
     */
    override fun logEvent(name: String, params: Bundle?) {
        (target as AnalyticsProxy).a.logEvent(name, params)
    }
}
