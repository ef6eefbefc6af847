/*
 * Builds report date strings relative to today in compact yyyyMMdd form.
 */
package util

import java.text.SimpleDateFormat
import java.util.Calendar
import util.common.AppLocale

/** The day [days] days from today (negative for past days), as yyyyMMdd like the report dates. */
fun formatDaysFromNow(days: Int): String {
    val calendar = Calendar.getInstance()
    // add carries over months and years, so -1 on the first of January gives the last day of the
    // previous year.
    calendar.add(Calendar.DAY_OF_YEAR, days)
    return SimpleDateFormat("yyyyMMdd", AppLocale.locale).format(calendar.time)
}

/** Today as yyyyMMdd. */
fun todayYyyyMmDd(): String = formatDaysFromNow(0)
