/*
 * Four day-cell kinds with fixed codes 0 to 3 that do not depend on ordinal order.
 */
package id.dana.food.baseui.richview.calendarView.model

/**
 * The kind of one day cell in DanaCalendarView; type is the adapter's view type.
 */
enum class CalendarType(val type: Int) {
    ACTIVE(0),
    DISABLE(1),
    OUTSIDE_MONTH(2),
    SELECTED(3)
}
