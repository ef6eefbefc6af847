/*
 * Formats dates in the app locale and parses server times leniently, falling back to the current
 * time rather than failing.
 */
package util.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Dates as the history, receipt and report screens show them. Server times are ISO-8601
 * ("2024-05-01T10:15:00Z" or with an offset); one that is missing or does not parse counts as now.
 */
object DateTimeHelper {
    /**
     * XXX reads zone offsets written with a colon, or Z for UTC.
     */
    private const val ISO = "yyyy-MM-dd'T'HH:mm:ssXXX"
    /**
     * Z reads offsets written without a colon, as in +0700, and this pattern also requires
     * milliseconds.
     */
    private const val DETAIL = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    /**
     * Creates a new SimpleDateFormat on every call, so concurrent calls never share one formatter.
     */
    fun formatDate(pattern: String, date: Date): String = SimpleDateFormat(pattern, AppLocale.locale).format(date)

    fun formatEpochMillis(pattern: String, millis: Long): String = formatDate(pattern, Date(millis))

    /** "5 Mei 2024" */
    fun formatShortDate(date: Date?): String = date?.let { formatDate("d MMM yyyy", it) } ?: ""

    fun parseIsoDateOrNow(time: String?): Date =
        try {
            // A null time skips parsing and returns now, so when the catch runs time is non-null
            // and time!! cannot throw. A time the ISO pattern rejects is retried with the
            // millisecond pattern, and if that also fails, now is returned.
            time?.let { SimpleDateFormat(ISO, AppLocale.locale).parse(it) } ?: Date()
        } catch (e: Exception) {
            // a transaction detail's time (2020-01-02T03:04:05.678+0700), as receipts print it
            try { SimpleDateFormat(DETAIL, AppLocale.locale).parse(time!!) ?: Date() } catch (e: Exception) { Date() }
        }

    /**
     * Gives the same result as parseIsoDateOrNow for every input.
     */
    fun parseDateOrNow(time: String?): Date = parseIsoDateOrNow(time)

    /** The calendar at [millis] moved by [amount] of [field] (a Calendar field). */
    fun addToCalendar(field: Int, millis: Long, amount: Int): Calendar =
        Calendar.getInstance().apply {
            // Calendar.getInstance uses the default time zone, so field arithmetic follows local
            // days.
            timeInMillis = millis
            // add carries over months and years, so adding -1 day to the first of a month gives
            // the previous month's last day.
            add(field, amount)
        }

    /** The day [days] from today as the report requests take it, "yyyy-MM-dd". */
    fun dateFromToday(days: Int): String =
        formatDate("yyyy-MM-dd", addToCalendar(Calendar.DAY_OF_MONTH, System.currentTimeMillis(), days).time)

    /**
     * Uses yyyy-MM-dd with dashes, unlike the compact yyyyMMdd strings in util.
     */
    fun today(): String = dateFromToday(0)
}
