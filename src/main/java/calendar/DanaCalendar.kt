/*
 * Pairs a Calendar with an integer type code that starts as the disabled type, and compares
 * instances by both values.
 */
package calendar

import id.dana.food.baseui.richview.calendarView.model.CalendarType
import java.util.Calendar

class DanaCalendar {

    var calendar: Calendar
    var type = CalendarType.DISABLE.type

    constructor(calendar: Calendar) {
        this.calendar = calendar
    }

    override fun toString(): String {
        return "DanaCalendar(calendar=$calendar, type=$type)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DanaCalendar) return false

        return if (calendar != other.calendar) {
            false
        } else type == other.type
    }

    override fun hashCode(): Int {
        var result = calendar.hashCode()
        // Uses the same two fields as equals, so any two equal instances get the same hash.
        result = 31 * result + type
        return result
    }
}
