/*
 * Limits calendar picks to the days from the fragment's start date up to the earlier of today and
 * seven days after that start.
 */
package app.transaction.filter

import id.dana.food.baseui.richview.calendarView.DanaCalendarView
import java.util.Calendar

class CalendarDateFilter(val fragment: TransactionHistoryFilterFragment) : DanaCalendarView.DateValidator {
    override fun isDateEnabled(date: Long): Boolean {
        val today = Calendar.getInstance().timeInMillis
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = fragment.startDateMillis
        startCalendar.add(Calendar.DAY_OF_MONTH, 7)
        val startPlusSeven = startCalendar.timeInMillis
        // Example: a start three days ago caps at today, while a start ten days ago caps at three
        // days ago.
        val maxDate = if (startPlusSeven < today) startPlusSeven else today
        return date >= fragment.startDateMillis && date <= today && date <= maxDate
    }
}
