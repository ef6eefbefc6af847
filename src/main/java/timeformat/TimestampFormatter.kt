/*
 * Builds a new SimpleDateFormat on every call, so no formatter is shared between threads; times
 * use the device's default time zone.
 */
package timeformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimestampFormatter {
    /** Epoch milliseconds as local date and time, yyyy-MM-dd HH:mm:ss. */
    @JvmStatic
    fun format(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))
}
