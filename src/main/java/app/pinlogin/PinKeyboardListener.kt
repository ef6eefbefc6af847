/*
 * Adds empty keyboard shown and hidden callbacks to the no-op base, so one instance serves as both
 * listener types.
 */
package app.pinlogin

import app.calendar.CalendarDateValidator
import sharing.KeyboardUtil

/**
 * The input PIN sheet's keyboard listener: the shared no-op callback object (CalendarDateValidator,
 * whose listener callbacks do nothing) that also takes keyboard visibility changes, which the sheet
 * does not act on.
 */
class PinKeyboardListener : CalendarDateValidator(), KeyboardUtil.KeyboardVisibilityListener {
    override fun onKeyboardShown() {}

    override fun onKeyboardHidden() {}
}
