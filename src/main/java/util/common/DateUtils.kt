/*
 * Parses server times in one fixed pattern, counts calendar days between dates, and formats times
 * for display. Unparseable input becomes the epoch instead of an error.
 */
package util.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The server's order times ("2024-05-01T10:15:00+07:00"): parsing, whole days between two, and
 * formatting for the order list's day headers.
 */
object DateUtils {
    /**
     * Parsing always uses Locale.US; only getDateTime's output takes a caller-supplied locale.
     */
    private const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"

    /** A time that does not parse gives the epoch. */
    fun parseDate(time: String): Date =
        try {
            SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(time) ?: Date(0)
        } catch (e: Exception) {
            Date(0)
        }

    /** Whole days from one date to the other, by the calendar day each falls on. */
    fun daysBetween(from: Date, to: Date): Long {
        // Formatting and re-parsing drops the time of day, leaving each date at local midnight.
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        val start = day.parse(day.format(from))!!.time
        val end = day.parse(day.format(to))!!.time
        // toDays truncates, and the result is negative when to is before from. For example, 23:00
        // one evening to 01:00 the next morning gives 1, while two times on the same day give 0.
        return TimeUnit.MILLISECONDS.toDays(end - start)
    }

    /**
     * A time that does not parse prints as the epoch in the given pattern and locale.
     */
    fun getDateTime(time: String, pattern: String, locale: Locale): String =
        SimpleDateFormat(pattern, locale).format(parseDate(time))

    /** A calendar on the given date at midnight. */
    fun startOfDay(date: Date): Calendar = Calendar.getInstance().apply {
        // Uses the default time zone, so midnight is local midnight.
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
