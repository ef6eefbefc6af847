/*
 * Throttles error reports by comparing elapsed realtime with a timestamp shared through
 * CommonUtils, so the report branch runs only when more than 10 seconds separate two calls;
 * resetLastError zeroes that timestamp.
 */
package amcs

import android.os.SystemClock
import common.util.CommonUtils2 as CommonUtils
import listener.BaseErrorListener

class ErrorReportThrottler : BaseErrorListener() {

    val throttleIntervalMs = 10_000L

    override fun onResume() {}

    override fun onPause() {}

    override fun reportError(message: String?) {
        val currentTime = SystemClock.elapsedRealtime()
        val lastTimestamp = CommonUtils.lastTimestamp
        if (currentTime - lastTimestamp > throttleIntervalMs) {
            val params = HashMap<String, String>()
            params["errorMessage"] = message ?: ""
        }
        // Runs even when the report is skipped, so calls at 0s, 8s and 16s keep restarting the
        // window and only the first passes.
        CommonUtils.lastTimestamp = currentTime
    }

    override fun resetLastError() {
        CommonUtils.lastTimestamp = 0L
    }
}
