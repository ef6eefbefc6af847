package amcs

import configsdk.EventLogger

/**
 * Accepts config SDK events and drops them.
 */
class AmcsEventLogger : EventLogger() {
    override fun logEvent(event: String) {
        // Config events are not reported.
    }
}
