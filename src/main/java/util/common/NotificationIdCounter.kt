/*
 * Holds one process-wide atomic counter that starts at 1000.
 */
package util.common

import java.util.concurrent.atomic.AtomicInteger

object NotificationIdCounter {
    val requestCounter = AtomicInteger(1000)
}
